/*
 * Provides a background picker list for a RecyclerView: the first four positions are plain cells
 * that only show an icon and a selection mark, and every later position is a square cell that can
 * fetch, unzip and index its content. Rows come from a GroupBgItemBuilder built in the
 * constructor. Taps update the shared selectedPosition, rebind the old and new rows, and report to
 * the BackgroundListener. A square tap on an item with no content calls startDownload, which hands
 * a per-holder DownloadCallback to DownloadManager. On success that callback fills the item's
 * local file list and re-reports the current selection.
 */
package com.miribex.instabokeh.widget.groupbg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.GroupItem;
import app.download.CutEffectManager;
import app.download2.DownloadCallback;
import app.download2.DownloadManager;
import app.dorvaria.LocalImageRes;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.cutout.util.CircularProgressView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

public class BackgroundAdapter extends RecyclerView.Adapter{

    /**
     * Holds the selection from before the latest tap, so that row can be rebound to hide its mark.
     */
    private int previousPosition = 0;
    Context context;

    private BackgroundListener listener;

    /**
     * Shared by both holder types; starts at 0, so the first plain cell shows as selected before
     * any tap.
     */
    private int selectedPosition = 0;


    /**
     * Supplies the rows through its items list; getItem and getItemCount both read that list.
     */
    GroupBgItemBuilder dataSource;

    public BackgroundAdapter(Context context) {
        this.context = context;
        dataSource = new GroupBgItemBuilder(context);
    }

    /**
     * Returns null for any position outside 0..size-1, for example -1 when downloadPosition was
     * never set; callers that dereference the result assume a valid position.
     */
    public GroupItem getItem(int position){
        if(position>=0&& position<getItemCount()){
            GroupItem item = (GroupItem)dataSource.items.get(position);
            return  item;
        }
        return  null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    @Override
    public int getItemCount() {
        if(dataSource!=null&&dataSource.items!=null){
            return dataSource.items.size();
        }
        return 0;
    }

    public void setOnItemClickListener(BackgroundListener listener) {
        this.listener = listener;
    }


    /**
     * Only stores the value and rebinds nothing, so the caller must refresh the affected rows to
     * move the visible mark.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Plain cells load iconResId straight into the view and never download, whatever the item
        // holds.
        if (holder instanceof FourViewHolder) {
            FourViewHolder fourViewHolder = (FourViewHolder) holder;
            int iconResId = getItem(position).iconResId;
            Glide.with(context).load(iconResId).into(fourViewHolder.icon);
            if (selectedPosition == position) {
                fourViewHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                fourViewHolder.selectedIcon.setVisibility(View.GONE);
            }
            fourViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing at all, not even a selection
                    // change.
                    if(listener!=null){
                        listener.onItemSelected(position);
                        previousPosition = selectedPosition;
                        selectedPosition = position;
                        // Both rows are rebound so the old mark hides and the new one shows; when
                        // the same row is tapped twice, the same row is notified twice.
                        notifyItemChanged(previousPosition);
                        notifyItemChanged(selectedPosition);
                    }
                }
            });
        } else if (holder instanceof SquareViewHolder) {
            SquareViewHolder squareViewHolder = (SquareViewHolder) holder;
            squareViewHolder.setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 (positions 0 to 3) gets the four-cell layout; any other type gets the square
        // layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_four_bg, parent, false);
            return new FourViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_square_bg, parent, false);
            return new SquareViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 3 returns 0 (plain cell) and position 4 returns 1 (square cell).
        if (position < 4) {
            return 0;
        }
        return 1;
    }


    class FourViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        ImageView selectedIcon;

        public FourViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_four_icon);
            selectedIcon = itemView.findViewById(R.id.iv_four_icon_sel);
        }
    }

    /**
     * Binds one downloadable row; its callback and downloadPosition belong to this holder, so
     * progress updates go to this holder's own views.
     */
    class SquareViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        ImageView selectedIcon;
        private View progressContainer;
        private CircularProgressView progressView;
        /**
         * Index of the item this holder last started downloading; stays -1 until startDownload
         * runs.
         */
        private int downloadPosition = -1;

        /**
         * True only while DownloadManager reports the item's URL as downloading; a null item gives
         * false. setData uses it to show or hide the progress ring.
         */
        private boolean isDownloaded(GroupItem item){
            if(item!=null&& DownloadManager.getInstance().isDownloading(item.downloadUrl)){
                return true;
            }
            return false;
        }

        public SquareViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_square_icon);
            selectedIcon = itemView.findViewById(R.id.iv_square_icon_sel);
            progressContainer = itemView.findViewById(R.id.bi_progressContainer);
            progressView = itemView.findViewById(R.id.bi_progress);

        }

        private DownloadCallback downloadCallback = new DownloadCallback() {
            @Override
            public void onStart() {
                if(progressContainer.getVisibility()==View.GONE){
                    progressContainer.setVisibility(View.VISIBLE);
                }
                // Rebinding the selected row runs setData, which shows the progress ring while the
                // URL is still reported as downloading.
                notifyItemChanged(selectedPosition);
            }
            @Override
            public void onProgress(int progress, int max) {
                if(progressContainer.getVisibility()==View.GONE){
                    progressContainer.setVisibility(View.VISIBLE);
                }
                // Gives a fraction from 0 to 1; for example 30 of 120 sets 0.25.
                progressView.setProgress(((float) progress) / ((float) max));
            }
            @Override
            public void onSuccess() {
                // The row that started the download is rebound and loaded, even if the user picked
                // another row mid-download; onItemSelected still reports the current selection.
                notifyItemChanged(downloadPosition);
                loadLocalData();
                if (listener != null) {
                    listener.onDownloadFinished();
                }
                // Reported after loadLocalData, so the listener sees the item already marked
                // downloaded with its file list filled.
                if(listener!=null){
                    listener.onItemSelected(selectedPosition);
                }

            }
            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onDownloadFinished();
                }
                notifyItemChanged(downloadPosition);
            }
        };


        /**
         * 开始下载-》解压-》加载本地数据
         */
        public void startDownload(GroupItem item) {
            // Creates the shared bg folder first so the temp and zip files have a parent
            // directory.
            File tempFile = new File(CutEffectManager.getPicsJoinDir()+context.getPackageName()+"/bg/");
            if(!tempFile.exists()){
                tempFile.mkdirs();
            }
            // Recorded before the download so the callbacks can find the row again; indexOf gives
            // -1 if the item is not in the list.
            downloadPosition = dataSource.items.indexOf(item);
            // For an item named forest, this gives bg/forest.tmp while loading, bg/forest.zip when
            // complete, and bg/forest_data/ for the unzipped files.
            String dir = CutEffectManager.getPicsJoinDir()+context.getPackageName()+"/bg/"+item.name;
            String extractDir = CutEffectManager.getPicsJoinDir()+context.getPackageName()+"/bg/"+item.name+"_data/";
            DownloadManager.getInstance()
                    .download(
                            item.hasLocalIcon,
                            context,
                            item.downloadUrl,
                            dir+".tmp",
                            dir+".zip",
                            extractDir,
                            downloadCallback);

            // Called right after the download is queued, before any callback can report progress.
            if (listener != null) {
                listener.onDownloadRequested();
            }
        }

        /**
         * 构建本地图片资源
         */
        LocalImageRes buildTask(String name, String dataPath, String thumbPath) {
            // The same file serves as both data and thumbnail, scaled to fit and tagged with the
            // ONLINE location type.
            LocalImageRes localImageRes = new LocalImageRes();
            localImageRes.setName(name);
            localImageRes.setPath(dataPath);
            localImageRes.setThumbPath(thumbPath);
            localImageRes.setFitType(WBImageRes.FitType.SCALE);
            localImageRes.setLocationType(WBRes.LocationType.ONLINE);
            return localImageRes;
        }

        /**
         * 当前单个item解压缩后，本地的文件信息
         */
        void loadLocalData(){
            GroupItem item = getItem(downloadPosition);
            List<LocalImageRes> localDataItems = new ArrayList<>();
            // Points at the same folder as extractDir in startDownload, only without the trailing
            // slash.
            String bgDir = CutEffectManager.getPicsJoinDir()+context.getPackageName()+"/bg/"+item.name+"_data";
            File localDir = new File(bgDir);
            if(localDir.exists()&&localDir.isDirectory()){
                File[] files = localDir.listFiles();
                if(files!=null){
                    String filterSuffix= ".data";
                    if(files.length>0){
                        for(int i=0;i<files.length;i++){
                            String name = files[i].getName();
                            // Only files ending in .data are kept; any other unzipped file is
                            // skipped.
                            if(name.endsWith(filterSuffix)){
                                localDataItems.add(buildTask(name,files[i].getAbsolutePath(),files[i].getAbsolutePath()));
                            }
                        }
                    }
                }
            }
            // Set even when the folder is missing or holds no .data files, in which case the list
            // is empty.
            item.downloaded =true;
            item.localDataItems = localDataItems;
        }

        public void setData(final int position) {
            // Items with a local icon load it from its path with full disk caching; the others use
            // the bundled resource id.
            if (getItem(position).hasLocalIcon) {
                Glide.with(context).load(getItem(position).localIcon).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(icon);
            } else {
                Glide.with(context).load(getItem(position).iconResId).into(icon);
            }
            if(isDownloaded(getItem(position))){
                progressContainer.setVisibility(View.VISIBLE);
            }else {
                progressContainer.setVisibility(View.GONE);
            }
            if (selectedPosition == position) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.GONE);
            }
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        // The listener hears the tap before any download starts, so it sees the
                        // item while it still has no content.
                        listener.onItemSelected(position);
                        previousPosition = selectedPosition;
                        selectedPosition = position;
                        notifyItemChanged(previousPosition);
                        notifyItemChanged(selectedPosition);
                        GroupItem item = getItem(position);

                        List localItems = item.resList();
                        // A download starts only when the item has no content yet (built-in
                        // groups have theirs), so items already unpacked are not fetched again.
                        if(localItems==null||localItems.size()<=0){
                            startDownload(item);
                        }
                    }
                }
            });
        }
    }


    /**
     * onItemSelected fires on every square or plain tap and again after a successful download; the
     * two download hooks bracket each fetch, with onDownloadFinished sent on both success and
     * failure.
     */
    public interface BackgroundListener {
        void onItemSelected(int position);
        void onDownloadRequested();
        void onDownloadFinished();
    }
}
