/*
 * Backs a list of font samples laid out two per row, drawing the sample text in each typeface,
 * tagging each cell with its typeface index and highlighting the selected index. The constructor
 * ties the adapter to either a bundled pack or an online catalogue, and a tap checks the tapped
 * index against it before applying a typeface to the target view. With the online catalogue, a
 * cell past the loaded typefaces shows a downloaded file or starts a FontDownloadTask, which
 * caches the file and appends its typeface to the same list. The loading flag keeps a second
 * download from starting and blocks cached-file taps meanwhile.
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
import fontmanager.PackFontList;
import resources.FontItem;
import org.obvivex.instatextview.R;
import org.obvivex.instatextview.edit.TextFixedView;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.sysresource.resource.WBRes;

public class FontAdapter extends BaseAdapter {
    private Context context;
    /**
     * Taken from InstaTextView.getTfList(); finished downloads are added to this same list object,
     * so getCount and the cell indices grow with it.
     */
    private List typefaces;
    private String sampleText;
    /**
     * Index in typeface order; starting at 0 means the first font is highlighted before any choice
     * is made.
     */
    private int selectedIndex = 0;
    private TextFixedView targetView;
    /**
     * The constructor sets exactly one pair, packSource with packFonts or onlineSource with
     * onlineFonts, and leaves the other pair null; later code tests onlineFonts or onlineSource
     * for null to tell which catalogue is active.
     */
    private PackFontList packSource;
    private List packFonts;
    private FontList onlineSource;
    private List onlineFonts;
    /**
     * True from a download task's onPreExecute until its onFontDownloaded, both of which run on
     * the UI thread.
     */
    private boolean loading = false;

    public FontAdapter(Context context, String sampleText) {
        this.context = context;
        typefaces = InstaTextView.getTfList();
        this.sampleText = sampleText;
        // Only this one package name uses the bundled pack catalogue; every other package gets the
        // online list.
        if ("com.arthome.mirrorart".equals(context.getPackageName())) {
            packSource = new PackFontList();
            packSource.init(context);
            packFonts = packSource.getFontList();
        } else {
            onlineSource = new FontList(context);
            onlineSource.init(context);
            onlineFonts = onlineSource.getFontList();
        }
    }

    /**
     * Must be set before any cell is tapped, because the click handlers call targetView without a
     * null check.
     */
    public void setTargetView(TextFixedView textFixedView) {
        this.targetView = textFixedView;
    }

    /** Marks the font of that name, from whichever font list this adapter reads. */
    public void setSelectedFont(String name) {
        // The position of the first matching name is passed on as a typeface index; if no entry
        // matches, the selection stays as it was.
        List fonts = onlineFonts != null ? onlineFonts : packFonts;
        for (int i = 0; i < fonts.size(); i++) {
            if (((FontItem) fonts.get(i)).getName().equals(name)) {
                selectIndex(i);
                return;
            }
        }
    }

    /** Lets go of the edited view once the panel is done. */
    public void release() {
        targetView = null;
    }

    public void selectIndex(int i) {
        this.selectedIndex = i;
        // notifyDataSetChanged makes the visible rows rebind, which moves the highlight colour to
        // the new index.
        notifyDataSetChanged();
    }

    // Each row shows two fonts.
    public int getCount() {
        // Rounds up: 5 typefaces give 2 + 1 = 3 rows, 4 give 2. Because the count depends only on
        // typefaces, an index at or past typefaces.size() is reached only by the last row's right
        // cell when the size is odd; with 5 typefaces that is index 5.
        return typefaces.size() % 2 == 0 ? typefaces.size() / 2 : (typefaces.size() / 2) + 1;
    }

    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view;
        TextView textView;
        TextView textView2;
        if (convertView == null) {
            // First use of a row: inflate the two-cell layout and keep its TextViews in a
            // ViewHolder tag so recycled rows skip the lookups.
            view = (LinearLayout) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.text_font_item_view, null);
            textView = view.findViewById(R.id.font_name1);
            textView2 = view.findViewById(R.id.font_name2);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.nameView1 = textView;
            viewHolder.nameView2 = textView2;
            view.setTag(viewHolder);
        } else {
            view = convertView;
            ViewHolder viewHolder2 = (ViewHolder) view.getTag();
            textView = viewHolder2.nameView1;
            textView2 = viewHolder2.nameView2;
        }
        // Row i holds typefaces 2i and 2i+1; when the list ends the right cell is cleared, so a
        // recycled view does not keep its old text there.
        if (typefaces.size() > i * 2) {
            textView.setText(sampleText);
            textView.setTypeface((Typeface) typefaces.get(i * 2));
            // The Integer tag is the typeface index that ItemClickListener reads back when the
            // cell is tapped.
            textView.setTag(Integer.valueOf(i * 2));
            textView.setOnClickListener(new ItemClickListener());
        }
        if (typefaces.size() > (i * 2) + 1) {
            textView2.setText(sampleText);
            textView2.setTypeface((Typeface) typefaces.get((i * 2) + 1));
            textView2.setTag(Integer.valueOf((i * 2) + 1));
            textView2.setOnClickListener(new ItemClickListener());
        } else {
            textView2.setText("");
            // Tag and listener are cleared together, so a tap on an empty cell never reaches the
            // handler's cast of the tag.
            textView2.setTag(null);
            textView2.setOnClickListener(null);
        }
        // Online fonts beyond the loaded typefaces are shown once downloaded, otherwise fetched.
        if (onlineFonts != null) {
            // Online entries share the typeface index (2i for the left cell) and are shown only
            // where no loaded typeface covers the cell.
            if (onlineFonts.size() > i * 2 && typefaces.size() <= i * 2 && onlineFonts.get(i * 2) != null) {
                // Reached only when the index lies past the loaded typefaces and the online list
                // holds a non-null entry there; of those entries, only ONLINE ones react.
                FontItem fontItem = (FontItem) onlineFonts.get(i * 2);
                if (fontItem.getLocationType() == WBRes.LocationType.ONLINE) {
                    if (fontItem.isDownloaded()) {
                        textView.setText(sampleText);
                        try {
                            // A file that fails to load is ignored, leaving the cell showing the
                            // sample text in whatever typeface the view already had.
                            textView.setTypeface(Typeface.createFromFile(((FontItem) onlineFonts.get(i * 2)).getFilePath()));
                        } catch (Throwable ignored) {
                        }
                        textView.setTag(Integer.valueOf(i * 2));
                        textView.setOnClickListener(new ItemClickListener());
                    } else if (!loading) {
                        // Backslashes are stripped from the stored URL first. execute() runs
                        // onPreExecute at once, so loading is already true when the right cell is
                        // checked below and no second task starts.
                        new FontDownloadTask(context).execute(new String[]{fontItem.getUrl().replace("\\", "")});
                    }
                }
            }
            // Right cell of the row: online entry 2i+1.
            if (onlineFonts.size() > (i * 2) + 1 && typefaces.size() <= (i * 2) + 1 && onlineFonts.get((i * 2) + 1) != null) {
                FontItem fontItem2 = (FontItem) onlineFonts.get((i * 2) + 1);
                if (fontItem2.getLocationType() == WBRes.LocationType.ONLINE) {
                    if (fontItem2.isDownloaded()) {
                        textView2.setText(sampleText);
                        try {
                            textView2.setTypeface(Typeface.createFromFile(((FontItem) onlineFonts.get((i * 2) + 1)).getFilePath()));
                        } catch (Throwable ignored) {
                        }
                        textView2.setTag(Integer.valueOf((i * 2) + 1));
                        textView2.setOnClickListener(new ItemClickListener());
                    } else if (!loading) {
                        new FontDownloadTask(context).execute(new String[]{fontItem2.getUrl().replace("\\", "")});
                    }
                }
            }
        }
        // Only the cell whose index equals selectedIndex gets fontselect_color: with selectedIndex
        // 3, row 1 (indices 2 and 3) colours its right cell and gives its left one font_color,
        // while every other row uses font_color in both cells.
        if (selectedIndex == i * 2) {
            textView.setTextColor(context.getResources().getColor(R.color.fontselect_color));
            textView2.setTextColor(context.getResources().getColor(R.color.font_color));
        } else if (selectedIndex == (i * 2) + 1) {
            textView.setTextColor(context.getResources().getColor(R.color.font_color));
            textView2.setTextColor(context.getResources().getColor(R.color.fontselect_color));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.font_color));
            textView2.setTextColor(context.getResources().getColor(R.color.font_color));
        }
        return view;
    }

    /**
     * Caches a row's two TextViews in the row view's tag so rebinding can reach them directly.
     */
    private static class ViewHolder {
        public TextView nameView1;
        public TextView nameView2;

        private ViewHolder() {
        }
    }

    private class ItemClickListener implements View.OnClickListener {
        private ItemClickListener() {
        }

        /**
         * The tapped index comes from the cell's tag. With the online catalogue it is looked up in
         * onlineSource; otherwise packSource is used, where only bundled entries respond. Each
         * applied choice ends in selectIndex, so the highlight follows the tap.
         */
        public void onClick(View view) {
            Typeface typeface;
            File file;
            // Every cell that has a listener was given an Integer tag in getView.
            int intValue = ((Integer) view.getTag()).intValue();
            if (onlineSource != null) {
                if (onlineSource.getFont(intValue) != null) {
                    FontItem fontItem = onlineSource.getFont(intValue);
                    // Bundled fonts are taken from the typeface list at the same index and their
                    // index is passed to the drawer via setTypefaceIndex; online fonts only set the typeface.
                    if (fontItem.getLocationType() == WBRes.LocationType.ASSERT) {
                        targetView.setTextTypeface((Typeface) typefaces.get(intValue));
                        targetView.getTextDrawer().setTypefaceIndex(intValue);
                        selectIndex(intValue);
                    } else if (fontItem.getLocationType() == WBRes.LocationType.ONLINE) {
                        if (fontItem.isDownloaded()) {
                            typeface = Typeface.createFromFile(fontItem.getFilePath());
                            targetView.setTextTypeface(typeface);
                            selectIndex(intValue);
                        } else {
                            // The cached name is the last path segment of the URL, the same name
                            // FontDownloadTask writes, so a finished download is found here even
                            // before the item reports it as downloaded; not while one is writing.
                            String str = context.getCacheDir() + "/picsjoin/" + fontItem.getUrl().split("/")[fontItem.getUrl().split("/").length - 1];
                            // For a URL ending in /fonts/a.ttf this is a.ttf inside the picsjoin
                            // folder of the app cache directory.
                            file = new File(str);
                            if (file.exists() && !loading) {
                                try {
                                    typeface = Typeface.createFromFile(file.getAbsolutePath());
                                } catch (RuntimeException e) {
                                    // A file that cannot be read yet leaves the selection as it is.
                                    return;
                                }
                                targetView.setTextTypeface(typeface);
                                selectIndex(intValue);
                            } else {
                                // With no cached file, or one still being written, the tap
                                // changes nothing and the selection stays.
                                return;
                            }
                        }
                    }
                }
            } else if (packSource.getFont(intValue) != null && packSource.getFont(intValue).getLocationType() == WBRes.LocationType.ASSERT) {
                // Pack catalogue: a bundled entry applies the typeface at the same index and hands
                // that index to the drawer; entries of other types, or missing ones, leave the tap
                // without effect.
                targetView.setTextTypeface((Typeface) typefaces.get(intValue));
                targetView.getTextDrawer().setTypefaceIndex(intValue);
                selectIndex(intValue);
            }
        }
    }

    /**
     * Fetches one font file off the UI thread: doInBackground hands its parameters to
     * downloadFont, and onPostExecute passes the returned path to onFontDownloaded on the UI
     * thread. The context is held through a WeakReference so the task does not keep it reachable.
     */
    class FontDownloadTask extends AsyncTask {
        File cacheFile;
        WeakReference<Context> contextRef;

        FontDownloadTask(Context context) {
            contextRef = new WeakReference(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading = true;
        }

        // Downloads the font into the cache folder; returns its path, or "" on failure.
        protected String downloadFont(String... urls) {
            BufferedInputStream bufferedInputStream = null;
            FileOutputStream bufferedOutputStream = null;
            try {
                // Only the first URL is fetched; the connection waits at most 5000 ms to connect.
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(urls[0]).openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setConnectTimeout(5000);
                // Used only to turn the bytes read so far into a percentage.
                int contentLength = httpURLConnection.getContentLength();
                bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());

                // The last "/"-separated segment names the cached file, the same name
                // ItemClickListener builds when it looks for a finished download.
                String name = urls[0].split("/")[urls[0].split("/").length - 1];
                cacheFile = new File(contextRef.get().getCacheDir() + "/picsjoin/" + name);
                if (!cacheFile.exists()) {
                    if (!cacheFile.getParentFile().exists()) {
                        cacheFile.getParentFile().mkdirs();
                    }
                    cacheFile.createNewFile();
                }
                // An existing file of that name is truncated by FileOutputStream and rewritten
                // from the start.
                bufferedOutputStream = new FileOutputStream(cacheFile);

                byte[] buffer = new byte[4096];
                long total = 0;
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += (long) read;
                    // With 8192 of 16384 bytes read, progress is 100 * 8192 / 16384 = 50.
                    // Multiplying before dividing matters, since 8192 / 16384 alone would give 0
                    // in integer arithmetic.
                    int progress = (int) ((100 * total) / ((long) contentLength));
                    publishProgress(new Integer[]{Integer.valueOf(progress)});
                    bufferedOutputStream.write(buffer, 0, read);
                    bufferedOutputStream.flush();
                }
                bufferedOutputStream.flush();
                return cacheFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                // The partial file is removed so that a later tap's exists() check does not load a
                // truncated font.
                if (cacheFile != null && cacheFile.exists()) {
                    cacheFile.delete();
                }
                return "";
            } finally {
                // Runs after the return value is computed; a failing close also deletes the file,
                // and the exists() check in onFontDownloaded then skips it.
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        if (cacheFile != null && cacheFile.exists()) {
                            cacheFile.delete();
                        }
                    }
                }
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        if (cacheFile != null && cacheFile.exists()) {
                            cacheFile.delete();
                        }
                    }
                }
            }
        }

        protected void onFontDownloaded(String name) {
            super.onPostExecute(name);
            try {
                // An empty string is what downloadFont returns after a failed download.
                if (!name.isEmpty() && new File(name).exists()) {
                    Typeface typeface = Typeface.createFromFile(name);
                    // A typeface equal to one already listed is not added again; a new one
                    // lengthens the list, and the refresh adds rows for it.
                    if (typeface != null && !typefaces.contains(typeface)) {
                        typefaces.add(typeface);
                        notifyDataSetChanged();
                    }
                }
            } catch (Exception ignored) {}
            // Exceptions from loading the file are swallowed above, so an unreadable file still
            // clears loading here.
            loading = false;
        }

        protected Object doInBackground(Object[] params) {
            // execute() was given a String[], which arrives as this params array, so the cast
            // holds.
            return downloadFont((String[]) params);
        }

        protected void onPostExecute(Object result) {
            onFontDownloaded((String) result);
        }
    }
}
