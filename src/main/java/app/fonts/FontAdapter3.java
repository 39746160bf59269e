/*
 * Backs a list of font samples laid out two per row for a TextFixedView3, drawing the sample text
 * in each typeface from InstaTextView3's list and highlighting the selected index. Each cell's tag
 * holds its typeface index; a tap looks that index up in the online catalogue and applies a
 * bundled typeface, a downloaded file or a finished cached file to the target view. Cells past the
 * loaded typefaces show a downloaded online entry or start a FontDownloadTask3, which caches the
 * file and appends its typeface to the shared list. The loading flag stops a second download and
 * blocks cached-file taps until the running one ends.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import fontmanager.FontList;
import resources.FontItem;
import org.obvivex.instatextview.R;
import org.obvivex.instatextview.edit.TextFixedView3;
import org.obvivex.instatextview.textview.InstaTextView3;
import org.obvivex.sysresource.resource.WBRes;

public class FontAdapter3 extends BaseAdapter {
    private Context context;
    /**
     * Starts at 0, so the first font is highlighted before any choice is made.
     */
    private int selectedIndex = 0;
    /**
     * Taken from InstaTextView3.getTfList(); finished downloads are appended to this same list,
     * which grows getCount.
     */
    private List typefaces;
    private TextFixedView3 targetView;
    private String sampleText;
    private FontList onlineSource;
    private List onlineFonts;
    /**
     * Set in FontDownloadTask3.onPreExecute and cleared in onFontDownloaded, both on the UI
     * thread.
     */
    private boolean loading = false;

    // Each row shows two fonts.
    @Override
    public int getCount() {
        // Rounds up: 7 typefaces give 3 + 1 = 4 rows. Only with an odd count does a cell reach an
        // index equal to typefaces.size(), and that cell is the last row's right one.
        return typefaces.size() % 2 ==0 ? typefaces.size() / 2 : typefaces.size() / 2 + 1;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView nameView1;
        TextView nameView2;
        if (view == null) {
            // First use of a row: inflate the layout and keep both TextViews in a ViewHolder3 tag
            // for reuse.
            view = (LinearLayout) ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.text_font_item_view, null);
            nameView1 = view.findViewById(R.id.font_name1);
            nameView2 = view.findViewById(R.id.font_name2);
            ViewHolder3 viewHolder = new ViewHolder3();
            viewHolder.nameView1 = nameView1;
            viewHolder.nameView2 = nameView2;
            view.setTag(viewHolder);
        } else {
            ViewHolder3 viewHolder = (ViewHolder3)view.getTag();
            nameView1 = viewHolder.nameView1;
            nameView2 = viewHolder.nameView2;
        }

        // Row i shows typefaces 2i and 2i+1; a right cell past the end is cleared for recycled
        // views.
        if (this.typefaces.size() > i * 2) {
            nameView1.setText(this.sampleText);
            nameView1.setTypeface((Typeface)this.typefaces.get(i * 2));
            // The tag is the typeface index that ItemClickListener3 reads when the cell is tapped.
            nameView1.setTag((int)(i * 2));
            nameView1.setOnClickListener(new ItemClickListener3());
        }

        if (this.typefaces.size() > i * 2 + 1) {
            nameView2.setText(this.sampleText);
            nameView2.setTypeface((Typeface)this.typefaces.get(i * 2 + 1));
            nameView2.setTag((int)(i * 2 + 1));
            nameView2.setOnClickListener(new ItemClickListener3());
        } else {
            nameView2.setText("");
            // With no listener the cleared cell cannot be tapped, so the tag it keeps from an
            // earlier binding is never read.
            nameView2.setOnClickListener(null);
        }

        // Online fonts beyond the loaded typefaces are shown once downloaded, otherwise fetched.
        if (this.onlineFonts.size() > i * 2 && this.typefaces.size() <= i * 2 && this.onlineFonts.get(i * 2) != null) {
            // Reached only when the left index lies past the loaded typefaces and the online list
            // has a non-null entry there; of those entries, only ONLINE ones react.
            FontItem fontItem = (FontItem)this.onlineFonts.get(i * 2);
            if (fontItem.getLocationType() == WBRes.LocationType.ONLINE) {
                if (fontItem.isDownloaded()) {
                    nameView1.setText(this.sampleText);
                    try {
                        // A load failure is ignored and the cell keeps the typeface it already
                        // had.
                        nameView1.setTypeface(Typeface.createFromFile(((FontItem)this.onlineFonts.get(i * 2)).getFilePath()));
                    } catch (Throwable ignored) {}
                    nameView1.setTag((int)(i * 2));
                    nameView1.setOnClickListener(new ItemClickListener3());
                } else if (!this.loading) {
                    // execute() runs onPreExecute immediately, so loading is true before the right
                    // cell is checked and this call starts no second task.
                    new FontDownloadTask3(this.context).execute(new String[] { fontItem.getUrl().replace("\\", "") });
                }
            }
        }

        if (this.onlineFonts.size() > i * 2 + 1 && this.typefaces.size() <= i * 2 + 1 && this.onlineFonts.get(i * 2 + 1) != null) {
            // The right cell follows the same rules at index 2i + 1.
            FontItem fontItem = (FontItem)this.onlineFonts.get(i * 2 + 1);
            if (fontItem.getLocationType() == WBRes.LocationType.ONLINE) {
                if (fontItem.isDownloaded()) {
                    nameView2.setText(this.sampleText);
                    try {
                        nameView2.setTypeface(Typeface.createFromFile(((FontItem)this.onlineFonts.get(i * 2 + 1)).getFilePath()));
                    } catch (Throwable ignored) {}
                    nameView2.setTag((int)(i * 2 + 1));
                    nameView2.setOnClickListener(new ItemClickListener3());
                } else if (!this.loading) {
                    new FontDownloadTask3(this.context).execute(new String[] { fontItem.getUrl().replace("\\", "") });
                }
            }
        }

        // With selectedIndex 0 only row 0's left cell gets fontselect_color; every other cell uses
        // font_color.
        if (this.selectedIndex == i * 2) {
            nameView1.setTextColor(this.context.getResources().getColor(R.color.fontselect_color));
            nameView2.setTextColor(this.context.getResources().getColor(R.color.font_color));
        } else if (this.selectedIndex == i * 2 + 1) {
            nameView1.setTextColor(this.context.getResources().getColor(R.color.font_color));
            nameView2.setTextColor(this.context.getResources().getColor(R.color.fontselect_color));
        } else {
            nameView1.setTextColor(this.context.getResources().getColor(R.color.font_color));
            nameView2.setTextColor(this.context.getResources().getColor(R.color.font_color));
        }
        return view;
    }

    private static class ViewHolder3 {
        public TextView nameView1;
        public TextView nameView2;

        private ViewHolder3() {
        }
    }

    /**
     * The online catalogue is built and read here, so onlineFonts is set before any getView call
     * reads it.
     */
    public FontAdapter3(Context context, String sampleText) {
        this.context = context;
        this.typefaces = InstaTextView3.getTfList();
        this.sampleText = sampleText;
        this.onlineSource = new FontList(context);
        this.onlineSource.init(context);
        this.onlineFonts = this.onlineSource.getFontList();
    }

    /**
     * Needed before the first tap, since the click handler uses targetView without a null check.
     */
    public void setTargetView(TextFixedView3 viewInstaTextView) {
        this.targetView = viewInstaTextView;
    }

    public void selectIndex(int index) {
        this.selectedIndex = index;
        // Rebinding the visible rows moves the highlight to the new index.
        notifyDataSetChanged();
    }

    /**
     * Downloads one font file off the UI thread and hands its path to onFontDownloaded on the UI
     * thread; the context is held weakly so the task does not keep it reachable.
     */
    class FontDownloadTask3 extends AsyncTask {
        File cacheFile;
        WeakReference<Context> contextRef;

        FontDownloadTask3(Context context) {
            this.contextRef = new WeakReference(context);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            FontAdapter3.this.loading = true;
        }

        // Downloads the font into the cache folder; returns its path, or "" on failure.
        protected String downloadFont(String... urls) {
            BufferedInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                connection.setRequestMethod("GET");
                // Only urls[0] is fetched, with at most 5000 ms allowed to connect.
                connection.setConnectTimeout(5000);
                int contentLength = connection.getContentLength();
                inputStream = new BufferedInputStream(connection.getInputStream());
                // The URL's last "/" segment names the file; ItemClickListener3 rebuilds the same
                // name to find a finished download.
                String fileName = urls[0].split("/")[(urls[0].split("/").length - 1)];
                this.cacheFile = new File(this.contextRef.get().getCacheDir() + "/picsjoin/" + fileName);
                if (!this.cacheFile.exists()) {
                    if (!this.cacheFile.getParentFile().exists()) {
                        this.cacheFile.getParentFile().mkdirs();
                    }
                    this.cacheFile.createNewFile();
                }
                // Any earlier file of that name is truncated and rewritten.
                outputStream = new FileOutputStream(this.cacheFile);
                byte[] buffer = new byte[4096];
                long l = 0L;
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    l += read;
                    // Percentage example: 4096 of 12288 bytes read gives 100 * 4096 / 12288 = 33.
                    publishProgress(new Integer[] { Integer.valueOf((int)(100L * l / contentLength)) });
                    outputStream.write(buffer, 0, read);
                    outputStream.flush();
                }
                outputStream.flush();
                return this.cacheFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                // Deleting the partial file keeps a later tap from loading it as if it were
                // finished.
                if ((this.cacheFile != null) && (this.cacheFile.exists())) {
                    this.cacheFile.delete();
                }
                return "";
            } finally {
                // A close failure here also deletes the file; because the load in onFontDownloaded
                // is wrapped in a catch, that case still clears loading.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        if ((this.cacheFile != null) && (this.cacheFile.exists())) {
                            this.cacheFile.delete();
                        }
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        if ((this.cacheFile != null) && (this.cacheFile.exists())) {
                            this.cacheFile.delete();
                        }
                    }
                }
            }
        }

        protected void onFontDownloaded(String path) {
            super.onPostExecute(path);
            // An empty path is what downloadFont returns on failure, so nothing is loaded in that
            // case.
            if (!path.isEmpty()) {
                // An unreadable file is caught so loading is still cleared below.
                Typeface typeface = null;
                try {
                    typeface = Typeface.createFromFile(path);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // Only a loaded typeface not already in the list, by equals, is added;
                // notifyDataSetChanged then adds rows for it.
                if ((typeface != null) && (!FontAdapter3.this.typefaces.contains(typeface))) {
                    FontAdapter3.this.typefaces.add(typeface);
                    FontAdapter3.this.notifyDataSetChanged();
                }
            }
            // Reached on success and on failure alike, so getView can start the next download and
            // taps can read cached files again.
            FontAdapter3.this.loading = false;
        }

        protected Object doInBackground(Object[] params) {
            // The String[] passed to execute() arrives as params, so the cast holds.
            return downloadFont((String[])params);
        }

        protected void onPostExecute(Object result) {
            onFontDownloaded((String) result);
        }
    }

    private class ItemClickListener3
            implements View.OnClickListener {
        private ItemClickListener3() {
        }

        /**
         * Catalogue entries that are missing, or of a location type other than ASSERT or ONLINE,
         * leave the tap without effect; each applied typeface ends in selectIndex.
         */
        public void onClick(View view) {
            File file;
            int i = ((Integer) view.getTag()).intValue();
            if (FontAdapter3.this.onlineSource.getFont(i) != null) {
                FontItem fontItem = FontAdapter3.this.onlineSource.getFont(i);
                // Bundled fonts come from the typeface list and also pass their index to the
                // drawer via setTypefaceIndex.
                if (fontItem.getLocationType() == WBRes.LocationType.ASSERT) {
                    FontAdapter3.this.targetView.setTextTypeface((Typeface) FontAdapter3.this.typefaces.get(i));
                    FontAdapter3.this.targetView.getTextDrawer().setTypefaceIndex(i);
                    FontAdapter3.this.selectIndex(i);
                } else if (fontItem.getLocationType() == WBRes.LocationType.ONLINE) {
                    if (fontItem.isDownloaded()) {
                        // A downloaded item's own file path is loaded, and the drawer's typeface
                        // index is left as it was.
                        Typeface typeface = Typeface.createFromFile(fontItem.getFilePath());
                        FontAdapter3.this.targetView.setTextTypeface(typeface);
                        FontAdapter3.this.selectIndex(i);
                    } else {
                        // Not yet marked downloaded, but a file finished by FontDownloadTask3
                        // under the same name is used; if none exists, or a download is still
                        // writing, the tap does nothing.
                        String str = FontAdapter3.this.context.getCacheDir() + "/picsjoin/" + fontItem.getUrl().split("/")[(fontItem.getUrl().split("/").length - 1)];
                        file = new File(str);
                        if (file.exists() && !FontAdapter3.this.loading) {
                            Typeface typeface;
                            try {
                                typeface = Typeface.createFromFile(file.getAbsolutePath());
                            } catch (RuntimeException e) {
                                // A file that cannot be read yet leaves the selection as it is.
                                return;
                            }
                            FontAdapter3.this.targetView.setTextTypeface(typeface);
                            FontAdapter3.this.selectIndex(i);
                        }
                    }
                }
            }
        }
    }
}
