/*
 * Grid adapter for the stickers of one GroupRes. ONLINE and SDCARD cells fetch iconPrefix +
 * (position+1) + ".png" through Glide; ASSERT cells load the AssetImageRes at their position.
 * Tapping an ONLINE cell downloads the group's zip into the sticker cache and unpacks it, keeping
 * the folder only when its file count equals itemCount. loadStickers then rebuilds the group as
 * SDCARD from those files and reports the tapped sticker. Tapping any other cell reports its
 * resource directly.
 */
package com.miribex.instabokeh.widget.sticker_online.scrollviewPager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.widget.sticker_online.StickerOnlineManager;
import com.miribex.instabokeh.widget.sticker_online.online.FileDownloadTask;
import com.miribex.instabokeh.widget.sticker_online.online.MeasureImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import n2.AssetImageRes;
import storage.CacheDirs;
import stickers.BitmapLoader;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import display.DensityUtil;
import zip.ZipUtil;

public class StickerAdapter extends RecyclerView.Adapter {
    /**
     * Every holder ever created, kept so recycleBitmaps can reach off-screen cells as well.
     */
    private List holders=new ArrayList<>();
    /**
     * The most recently started download; each ONLINE tap replaces it, so cancelDownload reaches
     * only the latest one.
     */
    FileDownloadTask downloader;
    /**
     * Sticker cache directory; zips are saved and unpacked here, and loadStickers reads the
     * unpacked folder from the same CacheDirs path.
     */
    File cacheDir=null;
    /**
     * For a download tap the order is onPrepare, then onItemClick if the files check out, then
     * onDone; a tap on a local group calls only onItemClick.
     */
    public interface ItemClickListener
    {
        void onPrepare();
        void onItemClick(int position,WBRes res,String groupID);
        void onDone();
    }


    class StickerViewHolder extends RecyclerView.ViewHolder {

        MeasureImageView image;
        ImageView downloadIcon;

        public StickerViewHolder(View itemView) {
            super(itemView);
            image = (MeasureImageView) itemView.findViewById(R.id.img_main);
            downloadIcon=(ImageView) itemView.findViewById(R.id.icon_download);
            // square cell sized to a fraction of the screen width
            int cellWidth=0;
            // Reads the adapter's group when the holder is created; with a screen width of 1080 px
            // this gives 216 px cells for ASSERT and 270 px otherwise.
            if(group!=null&&group.getType()==GroupRes.GroupType.ASSERT)
            {
                cellWidth=DensityUtil.getScreenWidth(context)/5;
            }
            else
            {
                cellWidth=DensityUtil.getScreenWidth(context)/4;
            }
            itemView.setLayoutParams(new ViewGroup.LayoutParams(cellWidth,cellWidth));
        }

        /**
         * The outer try swallows any error while binding, so a failing cell keeps whatever it
         * showed before.
         */
        public void bindData(final GroupRes group,final int position)
        {
            try {
                if(group.getType()==GroupRes.GroupType.ONLINE||group.getType()==GroupRes.GroupType.SDCARD) {
                    int maxCount = group.getItemCount();
                    String iconPrefix = group.getIconPrefix();
                    // URLs are one-based: position 0 requests prefix + "1.png".
                    if (position < maxCount) {
                        String url = iconPrefix +String.valueOf(position+1)+".png";
                        RequestBuilder requestBuilder = Glide.with(context).asBitmap();
                        BaseRequestOptions options = new RequestOptions();
                        options.dontAnimate();
                        options.placeholder(R.drawable.stickers_liblist_item_icon_default);
                        requestBuilder.load(url).apply(options).into(image);
                    }

                }
                else if(group.getType()==GroupRes.GroupType.ASSERT)
                {
                    // Expects one resource per cell; an index past the list throws, and the outer
                    // catch skips the image.
                    WBRes res=(WBRes)group.getResources().get(position);
                    if(res instanceof AssetImageRes) {
                        WBImageRes asset=(AssetImageRes) res;
                        BitmapLoader.getInstance().loadResource(context,asset.getImageFileName(),image, 2);
                        int padding=DensityUtil.dip2px(context,10);
                        image.setPadding(padding,padding,padding,padding);
                    }
                }

                // The download badge shows only on ONLINE cells; once loadStickers switches the
                // group to SDCARD, later binds hide it.
                if((group.getType()==GroupRes.GroupType.ASSERT)||(group.getType()==GroupRes.GroupType.SDCARD))
                {
                    downloadIcon.setVisibility(View.INVISIBLE);
                }
                else
                {
                    downloadIcon.setVisibility(View.VISIBLE);
                }

                // The click reads StickerAdapter.this.group at tap time rather than the bind-time
                // parameter, so a group switched to SDCARD by loadStickers takes the direct branch
                // on later taps.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if(listener!=null)
                            {
                                if(StickerAdapter.this.group!=null&&StickerAdapter.this.group.getType()==GroupRes.GroupType.ONLINE) {
                                    // Creates the cache directory before the downloader writes the
                                    // zip into it.
                                    if(!cacheDir.exists())
                                    {
                                        cacheDir.mkdirs();
                                    }

                                    if(listener!=null) listener.onPrepare();

                                    downloader=new FileDownloadTask();
                                    // The target is <cache>/<folderName>.zip, the same path
                                    // onComplete unpacks and then deletes.
                                    downloader.start2(StickerAdapter.this.group.getDownloadUrl(),cacheDir.getAbsolutePath()+"/"+StickerAdapter.this.group.getFolderName()+".zip");
                                    downloader.setCallback(new FileDownloadTask.DownloadCallback() {
                                        @Override
                                        public void onProgress(Integer... progress) {

                                        }

                                        // unpack the zip and keep the folder only if it holds the expected number of files
                                        @Override
                                        public void onComplete(Object result) {
                                            String zipFile=cacheDir.getAbsolutePath()+"/"+StickerAdapter.this.group.getFolderName()+".zip";
                                            String extractedDir=cacheDir.getAbsolutePath()+"/"+StickerAdapter.this.group.getFolderName();
                                            try {
                                                ZipUtil.unzip(zipFile,extractedDir);
                                            }
                                            catch (Exception e)
                                            {
                                                e.printStackTrace();
                                            }
                                            // The zip is removed whether or not unpacking
                                            // succeeded.
                                            deleteFile(zipFile);

                                            File file=new File(extractedDir);
                                            if(file.isDirectory()) {
                                                File[] files2 = file.listFiles();
                                                if (files2.length > 0) {
                                                    // Subfolders are removed first, so only top-level
                                                    // files count toward the check below.
                                                    for (File subfile : files2) {
                                                        if (subfile.isDirectory()) {
                                                            deleteDirectory(subfile);
                                                        }
                                                    }
                                                    // Nothing is left once the subfolders are gone, so
                                                    // the folder is discarded and the wait ends without
                                                    // a selection.
                                                    if (file.listFiles().length == 0) {
                                                        deleteDirectory(file);
                                                        if(listener!=null)listener.onDone();
                                                    } else {
                                                        // The match must be exact: with itemCount 20, a
                                                        // folder of 20 files is loaded, while 19 or 21 files
                                                        // get it deleted.
                                                        if (file.listFiles().length == StickerAdapter.this.group.getItemCount()) {
                                                            // position is the tapped cell, so the same sticker
                                                            // is reported once the group is loaded.
                                                            loadStickers(position,StickerAdapter.this.group);
                                                            if(listener!=null)listener.onDone();
                                                        } else {
                                                            deleteDirectory(file);
                                                            if(listener!=null)listener.onDone();
                                                        }
                                                    }
                                                }
                                                else
                                                {
                                                    deleteDirectory(file);
                                                    if(listener!=null)listener.onDone();
                                                }
                                            }
                                            else
                                            {
                                                deleteDirectory(file);
                                                if(listener!=null)listener.onDone();
                                            }
                                        }

                                        @Override
                                        public void onFailure() {
                                            // A failed download only ends the wait; the cache is
                                            // not touched.
                                            if(listener!=null)listener.onDone();
                                        }
                                    });

                                }
                                else {


                                    // For non-ONLINE groups, reports the resource at the holder's
                                    // current adapter position, but only if that position lies
                                    // inside the resource list.
                                    List ress = StickerAdapter.this.group.getResources();
                                    if(ress!=null&&ress.size()>0&&getAdapterPosition()>=0&&getAdapterPosition()<ress.size()) {
                                        StickerAdapter.this.listener.onItemClick(getAdapterPosition(), (WBRes) ress.get(getAdapterPosition()),StickerAdapter.this.group.getGroupId());
                                    }
                                }
                            }
                        }
                        catch (Exception e)
                        {

                        }

                    }
                });

            }
            catch (Exception e)
            {

            }

        }

    }


    public void cancelDownload()
    {
        if(downloader!=null)
        downloader.cancel();

    }

    /**
     * Deletes the direct children and then the folder itself; does nothing when file is not a
     * directory.
     */
    public void deleteDirectory(File file)
    {
        if(file.isDirectory())
        {
            File[] children=file.listFiles();
            for(File child:children)
            {
                child.delete();
            }
            file.delete();
        }
    }

    /**
     * A missing path is ignored.
     */
    public void deleteFile(String path)
    {
        File file=new File(path);
        if(file.exists())
        {
            file.delete();
        }
    }

    /**
     * Clears the image of every holder this adapter created, on screen or not; GroupPagerAdapter
     * calls this when a page leaves the pager.
     */
    public void recycleBitmaps()
    {
        if(holders.size()>0)
        {
            for(int i=0;i<holders.size();i++)
            {
                StickerViewHolder svh=(StickerViewHolder) holders.get(i);
                if(svh!=null)
                {
                    recycleImage(svh.image);
                }

            }
        }

    }

    /**
     * Turns a downloaded group into a local one. It puts the folder name at the front of the saved
     * sort order, marks the group status 2 and SDCARD, and rebuilds resources from <sticker
     * dir>/<folderName> in name order. It then passes the group's index and id to the manager's
     * notifySelected and notifyListPosition and reports the sticker at position. Any exception
     * silently stops the remaining steps.
     */
    public void loadStickers(int position,GroupRes group)
    {
        try {

            StickerOnlineManager sManager = StickerOnlineManager.getInstance(context);
            String spSort = sManager.loadSortOrder();
            // The order is a ';'-separated string with the new name in front: saved ";a;b;" plus
            // folder "c" gives ";c;a;b;", and an empty or missing order starts as ";c;".
            if (spSort != null && spSort.length() != 0) {
                spSort = ";" + group.getFolderName() + spSort;
            } else {
                spSort = ";" + group.getFolderName() + ";";
            }
            sManager.saveSortOrder(spSort);


            group.setStatus(2);
            group.setType(GroupRes.GroupType.SDCARD);
            File folder = new File(CacheDirs.getStickerDir(context) + "/" + group.getFolderName());
            if (folder.exists() && folder.isDirectory()) {
                final File[] files = folder.listFiles();
                List sortFiles = new ArrayList();
                for (File f : files) {
                    sortFiles.add(f);
                }
                // listFiles gives no order, so names are sorted; shorter names come first, so
                // "2.png" comes before "10.png".
                Collections.sort(sortFiles, new Comparator() {
                    @Override
                    public int compare(Object obj1, Object obj2) {
                        return compareFiles((File) obj1, (File) obj2);
                    }

                    private int compareFiles(File f1, File f2) {
                        String s1 = f1.getName();
                        String s2 = f2.getName();
                        if (s1.length() != s2.length()) {
                            return s1.length() - s2.length();
                        }
                        return s1.compareTo(s2);
                    }
                });
                // Old entries are dropped so the list matches the folder exactly; index j is
                // passed as each new resource's position.
                group.getResources().clear();
                for (int j = 0; j < files.length; j++) {
                    WBRes res = sManager.createResItem(folder.getName(),
                            ((File) sortFiles.get(j)).getAbsolutePath(),
                            j,
                            WBRes.LocationType.CACHE);
                    group.addResource(res);
                }
            }

            sManager.notifySelected(sManager.indexOfGroup(group));
            sManager.notifyListPosition(group.getGroupId());


            if (listener != null) {
                // Reads this.group rather than the group parameter; on the click path both are the
                // same object.
                List ress = this.group.getResources();
                if (ress != null && ress.size() > 0 && position >= 0 && position < ress.size()) {
                    listener.onItemClick(position, (WBRes) ress.get(position),this.group.getGroupId());
                }
            }
        }
        catch (Exception e)
        {

        }


    }

    /**
     * The single group this adapter shows. Its type and itemCount drive cell size, loading and
     * cell count, and loadStickers changes its type, status and resources in place.
     */
    GroupRes group;
    private Context context;
    public StickerAdapter(Context context, GroupRes group) {
        this.context = context;
        this.group = group;
        // Computed once here, for the whole lifetime of the adapter.
        cacheDir=new File(CacheDirs.getStickerDir(this.context));
    }

    /**
     * Detaches a BitmapDrawable's bitmap from the view by setting a null bitmap; other drawables
     * are left in place.
     */
    public void recycleImage(ImageView roundedImageView) {
        if(roundedImageView==null)
        {
            return;
        }
        Drawable oldDrawable = roundedImageView.getDrawable();
        if (oldDrawable != null && oldDrawable instanceof BitmapDrawable) {
            Bitmap oldBitmap = ((BitmapDrawable) oldDrawable).getBitmap();
            roundedImageView.setImageBitmap(null);
            if (oldBitmap != null && !oldBitmap.isRecycled()) {
            }
        }
    }

    ItemClickListener listener;
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count comes from itemCount, not resources.size(): an ONLINE group with itemCount 12
        // and no resources still shows 12 cells.
        if(group!=null)
        {
            return group.getItemCount();
        }
        else
        {
            return 0;
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof StickerViewHolder)
        {
            StickerViewHolder stickerViewHolder=(StickerViewHolder) holder;
            stickerViewHolder.bindData(group,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.view_bg_grid_item,parent,false);
        StickerViewHolder holder=new StickerViewHolder(item);
        // Recorded for recycleBitmaps; the list grows with each holder RecyclerView requests.
        holders.add(holder);
        return holder;
    }
}
