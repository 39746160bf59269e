/*
 * Holds the metadata of one downloadable cutout effect and installs its zip on local storage.
 * save() clears an old resource folder once, then runs ZipDownloadTask on the shared background
 * executor. That task downloads the zip, or copies it from assets, to getZipPath().
 * DownloadCallback.onComplete queues UnzipTask, which extracts into getDataPath(), deletes the zip
 * and posts an empty runnable to the main thread. isContentExits() later treats the effect as
 * installed when config.json is present in the data folder.
 */
package com.miribex.instabokeh.cutout;

import android.content.Context;
import android.text.TextUtils;

import app.download.CutEffectManager;
import app.download.EffectPaths;
import app.download.FileDownloader;
import app.download.TaskExecutors;
import com.miribex.instabokeh.cutout.util.CutEffectResType;
import prefs.PrefHelper;
import zip.ZipUtil;

import java.io.File;
import java.io.Serializable;

public class CutRes implements Serializable {
    private String uniqueId;//资源的唯一id
    private String resId;//资源服务器id
    private String type;//资源的type
    private String gname;//资源的组名称
    private String desc;//资源的描述
    private String resName;//资源名称
    private String zipUrl;//资源zip包链接
    private String imgUrl;//资源预览图片链接
    /**
     * Defaults to an empty string, so getRawimg() returns "" rather than null until a value is
     * set.
     */
    private String rawimg = "";//资源原图链接
    /**
     * Stored as a string such as "1_1"; nothing in this class parses it.
     */
    private String image_w_h = "1_1";//资源图片的宽高比
    private String descripUrl;//资源描述地址
    private String min_version = "1.0";//资源依赖的最低版本名
    private String max_version = "1.0";
    private int is_hot;
    private int is_new;
    /**
     * Public, and its accessors are named getRec() and setIsRec().
     */
    public int isRec;
    private int position = 0;//默认值
    private int sort_num = 0;//排序号
    private Object mTag;//view 获取Tag标记
    /**
     * Read directly by ZipDownloadTask: ONLINE selects a network download, and any other value,
     * null included, selects a copy from assets.
     */
    CutEffectResType resType;

    /**
     * No separator is added, so with an effect dir of "/e/" and resName "heart" the result is
     * "/e/heart_data". A null resName yields "/e/null_data" through Java string concatenation.
     */
    public String getDataPath() {//资源数据的解压路径
        return EffectPaths.getEffectDir() + getResName() + "_data";
    }

    /**
     * Same base as getDataPath() without the "_data" suffix, so the zip and its extracted folder
     * sit side by side in the effect dir.
     */
    public String getZipPath() {//资源zip包存放路径
        return EffectPaths.getEffectDir() + getResName();
    }

    /**
     * Returns true only when the data folder and its config.json both exist. If the folder exists
     * without config.json, its contents are removed but the folder is kept, and the result is
     * false. The Context argument is not read.
     */
    public boolean isContentExits(Context cxt) {

        String path = getDataPath();
        File file = new File(path);
        String configPath = path + "/config.json";
        File file2 = new File(configPath);

        boolean result = false;

        // Each branch ends with break, so the loop body runs at most once and acts as an if.
        while (file.exists() ) {
            if (file2.exists()) {
                result = true;
                break;
            } else {
                // Empties a partly extracted folder so that a later save() unzips into an empty
                // directory.
                deleteUselessFile(path);
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Posted to the main thread when starting the transfer throws; run() is empty, so a failure
     * only ends the task.
     */
    private class DownloadErrorRunnable implements Runnable{

        final ZipDownloadTask zipDownloadTask;

        private DownloadErrorRunnable(ZipDownloadTask task){
            this.zipDownloadTask = task;
        }

        @Override
        public void run() {
            // 出错时没有回调需要通知
        }
    }

    /**
     * Posted to the main thread after extraction; run() does nothing.
     */
    private class PostUnzipRunnable implements Runnable{

        final UnzipTask unzipTask;

        private PostUnzipRunnable(UnzipTask task){
            this.unzipTask = task;
        }

        @Override
        public void run() {
            // 解压完成后没有回调需要通知
        }
    }

    /**
     * Runs on the background executor. The zip is extracted before it is deleted, because unzip
     * reads from callback.zipPath.
     */
    private class UnzipTask implements Runnable{

        final DownloadCallback callback;

        private UnzipTask(DownloadCallback callback){
            this.callback = callback;
        }
        @Override
        public void run() {
            ZipUtil.unzip(callback.zipPath, callback.dataPath);
            callback.zipDownloadTask.cutRes.deleteUselessFile(callback.zipPath);
            // 成功回调需要在主线程中执行
            TaskExecutors.MainThreadExecutor.getInstance().execute(new PostUnzipRunnable(this));
        }
    }

    /**
     * Carries the task and both paths from ZipDownloadTask through the downloader to UnzipTask.
     */
    private class DownloadCallback extends FileDownloader.ProgressCallback{

        final ZipDownloadTask zipDownloadTask;
        final String zipPath;
        final String dataPath;

        private DownloadCallback(ZipDownloadTask task, String zipPath, String dataPath){
            this.zipDownloadTask = task;
            this.zipPath = zipPath;
            this.dataPath = dataPath;
        }

        @Override
        public void onProgress(int sofar, int total) {
            // 不上报下载进度
        }

        @Override
        public void onComplete() {
            // Extraction is handed to the shared executor instead of running inside the
            // downloader's callback.
            TaskExecutors.getExecutor().execute(new UnzipTask(this));
        }
    }

    private class ZipDownloadTask implements Runnable{

        final CutRes cutRes;

        final FileDownloader downloader;
        final Context context;

        private ZipDownloadTask(CutRes cutRes, SaveListener listener, FileDownloader downloader, Context context) {
            this.cutRes = cutRes;
            this.downloader = downloader;
            this.context = context;
        }

        @Override
        public void run() {
            // A null or empty URL ends the task silently, with no error runnable posted.
            if(TextUtils.isEmpty(cutRes.getZipUrl())){
                return;
            }

            // Catches any Throwable thrown while building paths or starting the transfer, and
            // reports it on the main thread.
            try{

                final String zipPath = cutRes.getZipPath();
                // A trailing '/' is added so the unzip target reads as a directory; the zip path
                // has none.
                final String dataPath = cutRes.getDataPath() + '/';
                final DownloadCallback callback = new DownloadCallback(this, zipPath, dataPath);

                // only fetch from network if online
                if (cutRes.resType == CutEffectResType.ONLINE) {
                    downloader.downloadToFile(cutRes.getZipUrl(), zipPath, callback);
                } else {
                    downloader.copyFromAssets(context, cutRes.getZipUrl(), zipPath, callback);
                }
            }catch (Throwable t){
                // 抛出异常的回调也要放在主线程中执行
                TaskExecutors.MainThreadExecutor.getInstance().execute(new DownloadErrorRunnable(this));
            }
        }
    }

    /**
     * Returns at once; the transfer and extraction run later on executor threads. The one-time
     * cleanup runs before the task is queued, so it cannot remove files that this task writes.
     */
    public void save(Context ctx, SaveListener listener) {


        // 首次运行时清理旧的资源目录
        if(TextUtils.isEmpty(PrefHelper.get(ctx, "cuteffect","is_first"))){
            // Deletes the contents of picsJoinDir + package name + "/cuteffect". The "is_first"
            // flag is stored right after, so this runs only while that preference is empty.
            deleteUselessFile(CutEffectManager.picsJoinDir + ctx.getPackageName()+"/cuteffect");
            PrefHelper.put(ctx, "cuteffect","is_first","1");
        }


        // A new downloader is created on each call, with its cache dir set to the same effect dir
        // that the zip paths use.
        final FileDownloader downloader = new FileDownloader();
        downloader.setCacheDir(EffectPaths.getEffectDir());
        TaskExecutors.getExecutor().execute( new ZipDownloadTask(this, listener, downloader, ctx) );

    }

    /**
     * 删除指定文件夹下所有文件
     */
    public void deleteDirectory(File sF) {
        // Deletes depth-first, children before their parent, because File.delete() fails on a
        // non-empty directory. If listFiles() returns null, the directory is left in place.
        // Results of delete() are ignored.
        if (!sF.exists()) {
            return;
        }
        if (sF.isFile()) {
            sF.delete();
            return;
        }
        File[] file1 = sF.listFiles();
        if (file1 == null) {
            return;
        }
        for (int i = 0; i < file1.length; i++) {
            deleteDirectory(file1[i]);
        }
        sF.delete();
    }

    /**
     * 删除解压资源的无用文件
     */
    public void deleteUselessFile(String path) {
        try {
            File tmpF = new File(path);
            if (tmpF.isDirectory()) {
                File[] tmpFiles = tmpF.listFiles();
                if (tmpFiles == null || tmpFiles.length == 0) {
                    return;
                }
                for (int i = 0; i < tmpFiles.length; i++) {
                    if (tmpFiles[i].isDirectory()) {
                        deleteDirectory(tmpFiles[i]);
                    } else {
                        tmpFiles[i].delete();
                    }
                }
            } else {
                tmpF.delete();
            }
        } catch (Throwable t) {
        }
    }


    public String getDesc() {
        return desc;
    }

    public String getDescripUrl() {
        return descripUrl;
    }

    public String getGname() {
        return gname;
    }

    public String getImage_w_h() {
        return image_w_h;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_new() {
        return is_new;
    }

    public String getMax_version() {
        return max_version;
    }

    public String getMin_version() {
        return min_version;
    }

    public int getPosition() {
        return position;
    }

    public String getRawimg() {
        return rawimg;
    }

    public int getRec() {
        return isRec;
    }

    public String getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public CutEffectResType getResType() {
        return resType;
    }

    public int getSort_num() {
        return sort_num;
    }

    public Object getTag() {
        return mTag;
    }

    public String getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescripUrl(String descripUrl) {
        this.descripUrl = descripUrl;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setImage_w_h(String image_w_h) {
        this.image_w_h = image_w_h;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsRec(int isRec) {
        this.isRec = isRec;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setMax_version(String max_version) {
        this.max_version = max_version;
    }

    public void setMin_version(String min_version) {
        this.min_version = min_version;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRawimg(String rawimg) {
        this.rawimg = rawimg;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setResType(CutEffectResType resType) {
        this.resType = resType;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    public void setTag(Object mTag) {
        this.mTag = mTag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    /**
     * Declares no methods; save() accepts an instance but this class never calls it.
     */
    public interface SaveListener {
    }
}
