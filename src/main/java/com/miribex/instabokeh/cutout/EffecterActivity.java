/*
 * Lets the user apply a cutout effect to a person bitmap passed in through SharedBitmap, choose
 * among effects in a horizontal list grouped under tabs, and save the rendered result before
 * opening the share screen. onCreate builds the effect list, with two built-in asset items placed
 * ahead of CutEffectManager's materials, then reads the chosen effect's config.json. The type,
 * view state and size from that config go to showEffectView, which places a PosterView,
 * BFWithFilterView or StuffView into the container as currentView. Picking an effect either loads
 * its config at once or first downloads and unpacks it, and the download callback then repeats the
 * selection. The group tabs and the effect list keep each other in step through the tracked
 * scrollX offset, and banner, interstitial and reward ads follow the activity lifecycle.
 */
package com.miribex.instabokeh.cutout;

import app.download.AnalyticsEvents;
import app.download.CutBackDialog;
import app.download.CutEffectManager;
import app.download.EffectPaths;
import app.download.SessionCache;
import app.download.SharedBitmap;
import app.download.TaskExecutors;
import app.download2.DownloadCallback;
import app.download2.DownloadManager;
import app.ads2.AdBanner;
import app.ads2.AdManager;
import app.ads3.RewardAdManager;
import com.miribex.instabokeh.levelpart.AdAnalytics;
import com.miribex.instabokeh.levelpart.InterstitialAdUtil;
import crop.ImageCropper;
import crop.OnBitmapCropListener2;
import image.save.ImageSaver;
import image.save.SaveCallback;
import display.DensityUtil;
import analytics.Analytics;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.cutout.util.CircularProgressView;
import com.miribex.instabokeh.cutout.util.CutEffectResType;
import com.miribex.instabokeh.cutout.util.CutoutPicRect;
import com.miribex.instabokeh.share.ShareActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.json.JSONObject;

/**
 * Handles clicks for the top back and ok containers through onClick, and routes effect-item clicks
 * from ResAdapter back into its own selection and download logic.
 */
public class EffecterActivity extends FragmentActivityTemplate implements View.OnClickListener {

    /**
     * Position of the chosen effect in resList. Because resList starts with None and Background,
     * the material at index k of CutEffectManager's list sits at k + 2.
     */
    private int selectedIndex = 0;
    private int selectedGroupIndex = 0;
    private CutGroupAdapter groupAdapter;
    private ResAdapter resAdapter;

    /**
     * Holds None, then Background, then the manager's materials. ResAdapter indexes into this
     * list, and the scroll listener maps list positions to tabs through it.
     */
    List<CutRes> resList = new ArrayList<>();
    List<CutGroupRes> groupList = new ArrayList<>();

    private int screenWidth;
    private AdBanner bannerAd;
    private RecyclerView topRecycler;
    RecyclerView contentList;
    LinearLayoutManager topLayoutManager;
    private CutoutCallback currentView;

    CutRes currentRes;
    JSONObject configJson;

    FrameLayout mainViewContainer;
    /**
     * Running horizontal offset of contentList. setupLists seeds it and onScrolled adds each dx to
     * it. The tab click handler subtracts it from a computed target so that scrollBy moves only
     * the remaining distance.
     */
    int scrollX = 0;

    Bitmap sourceBitmap;

    /**
     * Makes onSaved open the share screen at most once per resume. onResume sets it back to false.
     */
    boolean shareTriggered = false;
    /**
     * Non-null while a reward-video dialog for a locked effect is open. onKeyDown lets the dialog
     * handle back presses first, and the dialog's close callback clears this field.
     */
    protected RewardVideoDialog downloadDialog;

    /**
     * Person bounds taken from the launching intent. Each new effect view gets them as a RectF, or
     * gets null when the extra was absent.
     */
    CutoutPicRect personRect;

    private int thumbWidth;

    /**
     * Only the confirm action shows the "back" interstitial and finishes the activity. Dismissing
     * the dialog leaves the screen as it was.
     */
    private void showExitDialog() {
        CutBackDialog dlg = new CutBackDialog(this, new CutBackDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                InterstitialAdUtil.showAdForPoint(EffecterActivity.this, "back");
                EffecterActivity.this.finish();
            }
        });
        dlg.show();
    }

    /**
     * Looks the container up if it is not yet assigned, and returns quietly if the layout has
     * none. Otherwise it installs a 300 ms LayoutTransition with a 0 to 1 alpha animator for
     * appearing children and a 1 to 0 animator for disappearing ones.
     */
    private void setupLayoutTransition() {
        if (null == mainViewContainer){
            mainViewContainer = findViewById(R.id.poster_mainView_container);
        }
        if (null == mainViewContainer){
            return;
        }

        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(300);
        PropertyValuesHolder values = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        ObjectAnimator animIn = ObjectAnimator.ofPropertyValuesHolder(this, values);
        layoutTransition.setAnimator(LayoutTransition.APPEARING, animIn);

        values = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
        ObjectAnimator animOut = ObjectAnimator.ofPropertyValuesHolder(this, values);
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, animOut);

        mainViewContainer.setLayoutTransition(layoutTransition);

    }

    /**
     * Crops the picked photo within the size from calcMaxBitmapSize. It then rebuilds currentView
     * as a fore_back_filter view sized to the crop and gives it the crop as the user background. A
     * null or recycled crop leaves the current view untouched.
     */
    private void cropBackgroundImage(Uri imageUri) {
        int maxSize = calcMaxBitmapSize(this);
        ImageCropper.crop(this, imageUri, maxSize, new OnBitmapCropListener2() {
            @Override
            public void onBitmapCropFinish(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    String filterName = "";
                    // A landscape crop gets h_percent 1.0 and any other crop gets w_percent 1.0.
                    // For example, 1200x800 uses the height setting, while a square 800x800 uses
                    // the width setting because w > h is false.
                    String settingsJson = (w > h) ? "{\"f_type\":9,\"h_percent\":\"1.0\"}"
                            : "{\"f_type\":9,\"w_percent\":\"1.0\"}";
                    showEffectView("fore_back_filter", filterName, settingsJson, w, h);
                    if (currentView instanceof BFWithFilterView) {
                        ((BFWithFilterView) currentView).setUserBg(bitmap);
                    }
                }
            }
        });
    }

    /**
     * Turns the app's memory class, in MB, into a maximum bitmap side in pixels. Any class of 48
     * MB or less gets a fixed 800.
     */
    private int calcMaxBitmapSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memClass = am.getMemoryClass();
        if (memClass <= 48) {
            return 800;
        }
        // Takes a tenth of the memory class, divides it by 6, converts it to bytes and takes the
        // square root to get a side length. For example, 256 MB gives about 2115, which is then
        // capped to 1920 on API 26 and above or to 1280 below. 64 MB gives 1057, which is under
        // both caps.
        int maxByMemMb = (int) Math.sqrt((memClass * 0.1f / 6) * 1024 * 1024);
        int maxByGpuMb;
        if (Build.VERSION.SDK_INT >= 26) {
            maxByGpuMb = maxByMemMb > 1920 ? 1920 : maxByMemMb;
        } else {
            maxByGpuMb = maxByMemMb > 1280 ? 1280 : maxByMemMb;
        }
        return maxByGpuMb;
    }

    /**
     * Renders the current view at the width from the loaded config. It returns null when there is
     * no view or no usable source, when rendering hands back the source bitmap object itself or a
     * recycled one, or on any exception, including configJson still being null. saveAndShare
     * reports a null result as "Save Failed".
     */
    private Bitmap getResultBitmap() {
        try {
            if (currentView == null || sourceBitmap == null || sourceBitmap.isRecycled()) {
                return null;
            }
            Bitmap output = currentView.getBitmap(configJson.getInt("width"));
            if (output == sourceBitmap || output == null || output.isRecycled()) {
                return null;
            }
            return output;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Hides the overlay and clears its image so the GIF set by showDownloadAnim no longer shows.
     */
    private void hideDownloadAnim() {
        findViewById(R.id.download_anim).setVisibility(View.GONE);
        ImageView iv = ((ImageView) findViewById(R.id.load_p_hint_image));
        iv.setImageDrawable(null);
    }

    /**
     * Makes sure the effect directory exists, then prepends the two built-in asset items and
     * starts unpacking their zips. Each step has its own try block, so a failure creating the
     * directory does not stop the list setup.
     */
    private void initResources() {
        try {
            String effectDirPath = EffectPaths.getEffectDir() ;
            File eFile = new File(effectDirPath);
            if (!eFile.exists()) {
                eFile.mkdirs();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        try {
            if (resList == null) {
                resList = new ArrayList<>();
            }

            CutRes resNone = new CutRes();
            resNone.setResName("None");
            resNone.setResType(CutEffectResType.ASSETS);
            resNone.setZipUrl("cut/None/data.zip");
            resNone.setUniqueId("noneresrabs");
            resNone.setImage_w_h("719_775");
            resNone.setImgUrl("file:///android_asset/cut/None/none.png");

            CutRes resBg = new CutRes();
            resBg.setResName("Background");
            resBg.setResType(CutEffectResType.ASSETS);
            resBg.setZipUrl("cut/User/data.zip");
            resBg.setUniqueId("addresrabsd");
            resBg.setImgUrl("file:///android_asset/cut/User/add.png");

            // Adding Background and then None at index 0 gives the order None, Background,
            // materials. The +2 in onCreate and the start value of 2 in the tab handler both rely
            // on this order.
            resList.add(0, resBg);
            resList.add(0, resNone);

            String zipDestPath = resNone.getZipPath();
            String outputPath = resNone.getDataPath() + "/";
            // The first argument is false because both items are ASSETS. The call passes the
            // item's temporary and final zip paths and its output directory, with a null callback,
            // so nothing reacts when the unpacking ends.
            DownloadManager.getInstance().download(resNone.getResType()==CutEffectResType.ONLINE,this, resNone.getZipUrl(), zipDestPath + ".tmp", zipDestPath + ".zip", outputPath, null);

            zipDestPath = resBg.getZipPath();
            outputPath = resBg.getDataPath() + "/";
            DownloadManager.getInstance().download(resBg.getResType()==CutEffectResType.ONLINE,this, resBg.getZipUrl(), zipDestPath + ".tmp", zipDestPath + ".zip", outputPath, null);

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears the container and builds the view for the three known type names: paste,
     * fore_back_filter and stuff_body. It then restores the view's state and parameters, sets the
     * body bitmap with the person rect, and fits the view to the screen.
     */
    private void showEffectView(String typeName, String viewState, String viewParam, int imgWidth, int imgHeight) {
        if (mainViewContainer.getChildCount()>0){
            mainViewContainer.removeAllViews();
        }
        if (TextUtils.equals(typeName,"paste")){
            currentView = new PosterView(this);
        }else if (TextUtils.equals(typeName,"fore_back_filter")){
            currentView = new BFWithFilterView(this);
        }else if (TextUtils.equals(typeName,"stuff_body")){
            currentView = new StuffView(this);
        }

        if(currentView==null){
            return;
        }
        RectF rf = null;
        if(personRect!=null){
            rf =new RectF(personRect.getLeft(),personRect.getTop(),personRect.getRight(),personRect.getBottom());
        }
        currentView.save(viewState, viewParam);
        currentView.setBodyContent(sourceBitmap,rf);

        // Fits the image into the screen width and the height left after 340 dp of controls. For
        // example, at 1080x2340 px with 340 dp equal to 1020 px, a 1000x1000 image gives scale
        // min(1.08, 1.32) = 1.08, which is 1080x1080 and fills the width.
        int screenW = DensityUtil.getScreenWidth(this);
        int availableH =DensityUtil.getScreenHeight(this)-DensityUtil.dip2px(this,340);
        float scale = Math.min( (float)screenW / imgWidth, (float) availableH / imgHeight);
        int targetWidth = (int) (imgWidth * scale);
        int targetHeight = (int) (imgHeight * scale);
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(targetWidth, targetHeight);
        imgParams.gravity = Gravity.CENTER;

        // A narrower result leaves side gaps, so the view is fitted again with only 290 dp
        // reserved and a 150 dp bottom margin. For example, 800x1200 first gives 880x1320, then
        // min(1.35, 1470/1200) = 1.225 gives 980x1470.
        if (targetWidth < screenW) {
            ConstraintLayout.LayoutParams subParams = (ConstraintLayout.LayoutParams) mainViewContainer.getLayoutParams();
            subParams.bottomMargin = DensityUtil.dip2px(this,150);
            mainViewContainer.setLayoutParams(subParams);

            scale = Math.min( (float)screenW / imgWidth, (float) (DensityUtil.getScreenHeight(this)-DensityUtil.dip2px(this,290)) / imgHeight);
            int newW = (int) (imgWidth * scale);
            int newH = (int) (imgHeight * scale);
            imgParams = new FrameLayout.LayoutParams(newW, newH);
            imgParams.gravity = Gravity.CENTER;

            ConstraintLayout.LayoutParams refreshParams = (ConstraintLayout.LayoutParams) findViewById(R.id.post_manual_again).getLayoutParams();
            // Lines the redo button up with the image's right edge plus 13 dp. In the 980 px
            // example that is (1080 - 980) / 2 + 39 = 89 px at a density of 3.
            refreshParams.rightMargin = (screenW - newW) / 2 + DensityUtil.dip2px(this,13);
        }
        mainViewContainer.addView((View) currentView, imgParams);
    }

    /**
     * Returns true while a download for the item's zip URL is in progress, and false for null.
     * ResAdapter uses it to show the progress ring and to ignore taps on an item that is still
     * downloading.
     */
    private boolean isResReady(CutRes resItem) {
        if (resItem != null) {
            return DownloadManager.getInstance().isDownloading(resItem.getZipUrl());
        }
        return false;
    }

    /**
     * The Background item opens CutPhotoSelector under request code 5170, and onActivityResult
     * picks up the result. Any other item reloads its config. currentRes must be non-null here.
     */
    private void handleResSelected() {
        if (TextUtils.equals(currentRes.getUniqueId(), "addresrabsd")) {
            Intent photoSelect = new Intent(this, CutPhotoSelector.class).putExtra("MODE", true);
            startActivityForResult(photoSelect, 5170);
        } else {
            loadConfig();
        }
    }

    private void refreshEffect(boolean skipDownload, boolean versionChanged) {

    }

    /**
     * Copies the source on the calling thread, and the executor then writes that copy as PNG to
     * just.tmp in the app's external files directory. Replacing sourceBitmap later does not affect
     * the write, and failures are only printed.
     */
    private void saveTempBitmap() {
        try {
            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                return;
            }
            Bitmap copy = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            TaskExecutors.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        FileOutputStream fos = new FileOutputStream(getExternalFilesDir(null).getAbsolutePath() + File.separator + "just.tmp");
                        copy.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps the shown banner in bannerAd so that onPause, onResume and onDestroy can pause, resume
     * and destroy it. The "enter" interstitial is requested whether or not the banner manager
     * exists.
     */
    private void loadBannerAd() {
        AdManager adMgr = AdManager.getInstance("editor_banner");
        if (adMgr != null) {
            adMgr.show2(this, 10000L, (ViewGroup) findViewById(R.id.ad_banner), new AdManager.ShowCallback() {
                @Override
                public void onShown(AdBanner adItem) {
                    bannerAd = adItem;
                }

                @Override
                public void reloadAd() {
                }

                @Override
                public void showFail(int reason) {
                }
            });
        }
        InterstitialAdUtil.showAdForPoint(this, "enter");
    }

    /**
     * Shows the overlay and loads the recognize GIF into it through Glide. hideDownloadAnim undoes
     * both.
     */
    private void showDownloadAnim() {
        findViewById(R.id.download_anim).setVisibility(View.VISIBLE);

        ImageView targetView = ((ImageView) findViewById(R.id.load_p_hint_image));
        Glide.with(this).asGif().load(R.drawable.cut_gif_recognize).into(targetView);
    }

    /**
     * Logs the tapped item's name under the effecter event with the key bottom_click.
     */
    protected void logBottomClick(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("bottom_click", value);
        Analytics.logEvent("effecter", params);
    }

    /**
     * Rejects a null or recycled result with a toast. Otherwise it shows the progress dialog, logs
     * the effect name, and saves the result as PNG under Pictures. The callbacks close the dialog
     * on both success and error.
     */
    protected void saveAndShare(Bitmap result) {
        if (result == null || result.isRecycled()) {
            Toast.makeText(this, "Save Failed", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            showProcessDialog();
            try {
                Map<String, String> extra = new HashMap<>();
                extra.put("res_save", currentRes.getResName());
                Analytics.logEvent("effecter", extra);
            } catch (Throwable ex) {
            }
            ImageSaver.saveBitmap(getApplicationContext(), result, SaveDIR.PICTURES, "instabokeh", Bitmap.CompressFormat.PNG, new SaveCallback() {
                @Override
                public void onSaved(Uri savedUri) {
                    dismissProcessDialog();
                    // onSaved can fire again before the user returns, and this flag keeps a second
                    // share screen from opening.
                    if (shareTriggered) {
                        return;
                    }
                    try {
                        AnalyticsEvents.logEffecterPageShow(EffecterActivity.this, "share_show");
                    } catch (Exception ex) {
                    }
                    shareTriggered = true;
                    if (savedUri != null) {
                        openShareScreen(savedUri);
                    }
                    // Suppresses the transition animation for the share screen just started. It
                    // runs even when no URI came back.
                    overridePendingTransition(0, 0);
                }

                @Override
                public void onError(Exception error) {
                    dismissProcessDialog();
                }
            });
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the effect type on currentRes and passes the data directory as the view state. A
     * missing type, view, width or height key throws, the exception is printed, and the current
     * view stays as it was.
     */
    void applyConfig(String outputPath, JSONObject configJson) {
        try {
            String effectType = configJson.getString("type");
            currentRes.setType(effectType);
            showEffectView(effectType, outputPath, configJson.getString("view"), configJson.getInt("width"), configJson.getInt("height"));
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the current item's config.json, joining lines with no separator, and parses it as
     * JSON. configJson is assigned before applyConfig so that getResultBitmap renders at this
     * effect's width. A missing file does nothing and keeps the previous config.
     */
    void loadConfig() {
        if (currentRes == null) {
            return;
        }

        String effectDirPath = EffectPaths.getEffectDir();

        File effectDir = new File(effectDirPath);
        if (!effectDir.exists()) {
            effectDir.mkdirs();
        }
        String outputPath = currentRes.getDataPath();
        File configFile = new File(outputPath + "/config.json");
        if (configFile.exists()) {
            try {
                String configPath = configFile.getAbsolutePath();
                InputStreamReader input = new InputStreamReader(new FileInputStream(configPath));
                BufferedReader reader = new BufferedReader(input);
                StringBuilder sb = new StringBuilder();

                while (true) {
                    String line;
                    if ((line = reader.readLine()) == null) {
                        break;
                    }
                    sb.append(line);
                }
                reader.close();
                input.close();
                String configStr = sb.toString();
                JSONObject jsonObj = new JSONObject(configStr);
                configJson = jsonObj;
                applyConfig(outputPath, jsonObj);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Resets any earlier group adapter, then wires the tab strip and the effect list to steer each
     * other. It also restores the selected tab and item and seeds scrollX.
     */
    void setupLists() {
        if (groupAdapter != null) {
            groupAdapter.reset();
        }
        groupAdapter = new CutGroupAdapter(this, groupList);
        topRecycler.setAdapter(groupAdapter);
        topRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // clicking a group scrolls the effect list to that group's first item
        groupAdapter.setOnItemClickListener(new CutGroupAdapter.OnTabClickListener() {
            @Override
            public void onItemClick(CutGroupRes group,int position) {
                try {
                    // Counts the items before the tapped group, starting at 2 for None and
                    // Background. For example, tapping tab 2 when groups 0 and 1 hold 5 and 3
                    // items gives resIndex 10.
                    int resIndex=2;
                     for(int i=0;i<position;i++){
                        CutGroupRes gr=groupList.get(i);
                        resIndex+=gr.getMaterial().size();
                    }

                    // Uses the same formula that seeds scrollX at the end of setupLists, so the
                    // target and the tracked offset share one scale. For resIndex 10 the target is
                    // 9 × 88 dp + 42 dp, and scrollBy moves by that value minus scrollX.
                    int targetOffset = (resIndex - 1) * DensityUtil.dip2px(EffecterActivity.this, 88f) + DensityUtil.dip2px(EffecterActivity.this, 42f);
                    contentList.scrollBy(targetOffset - scrollX, 0);

                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Highlights and shows the tab of the effect that was passed in. Item animations are
        // turned off so that selection changes redraw without fades.
        groupAdapter.setSelectedPosition(selectedGroupIndex);
        topRecycler.scrollToPosition(selectedGroupIndex);
        topRecycler.setItemAnimator(null);

        topLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        contentList.setLayoutManager(topLayoutManager);
        resAdapter = new ResAdapter(this, resList, selectedIndex);
        contentList.setAdapter(resAdapter);
        contentList.setItemAnimator(null);

        resAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Keeps the activity's selectedIndex and currentRes in step with the adapter
                // before handling the selection.
                selectedIndex = position;
                currentRes = resList.get(selectedIndex);
                logBottomClick(currentRes.getResName());
                handleResSelected();
                refreshEffect(false,false);
            }
        });

        contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll, including the smooth scrolls from selectPosition and the tab
                // handler, adds its delta here. This keeps scrollX equal to the list's offset
                // since the seed.
                scrollX += dx;

                // The first fully visible item decides which tab is highlighted. When no item is
                // fully visible the position is -1, resList.get throws, and the catch ignores it.
                // An item whose group name matches no tab falls back to tab 0.
                int firstItemPos = topLayoutManager.findFirstCompletelyVisibleItemPosition();

                try {
                    CutRes curRes = resList.get(firstItemPos);
                    int curGNameIndex = 0;
                    for(int i=0;i<groupList.size();i++){
                        CutGroupRes group = groupList.get(i);
                        if (curRes.getGname().equals(group.getName())) {
                            curGNameIndex = i;
                            break;
                        }
                    }

                    groupAdapter.setSelectedPosition(curGNameIndex);
                    topRecycler.scrollToPosition(curGNameIndex);

                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        });

        try {
            contentList.scrollToPosition(selectedIndex);
            // Seeds the offset with the tab handler's formula for the selected item. For example,
            // index 2 gives 88 dp + 42 dp.
            scrollX = (selectedIndex - 1) * (DensityUtil.dip2px(this, 88f)) + DensityUtil.dip2px(this, 42f);
        } catch (Throwable ev) {
            ev.printStackTrace();
        }
    }

    /**
     * Any failure in the lookup counts as not visible, so onKeyDown goes on to its other cases.
     */
    protected boolean isDownloadAnimVisible() {
        try {
            return findViewById(R.id.download_anim).getVisibility() == View.VISIBLE;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Passes the saved image URI to ShareActivity under the key "uri".
     */
    void openShareScreen(Uri savedUri) {
        Intent shareIntent = new Intent(this, ShareActivity.class);
        shareIntent.putExtra("uri", savedUri);
        startActivity(shareIntent);
    }

    /**
     * Code 5170 returns a picked photo for the Background item, which is then cropped. Code 21860
     * returns from AdjustMaskActivity, which hands its bitmap back through SharedBitmap and not
     * through the intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5170 && resultCode == RESULT_OK && data != null) {
            Uri selectedUri = null;
            try {
                selectedUri = data.getParcelableExtra("uri");
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            if (selectedUri == null) {
                return;
            }
            cropBackgroundImage(selectedUri);
        } else if (requestCode == 21860 && resultCode == RESULT_OK) {
            Bitmap newBitmap = SharedBitmap.sharedBitmap;
            if (newBitmap != null && !newBitmap.isRecycled()) {
                // Replaces the source, stores a new temporary copy of it, and lets the current
                // effect view redraw with the adjusted bitmap.
                sourceBitmap = newBitmap;
                saveTempBitmap();
                if(currentView!=null){
                    currentView.onResult(sourceBitmap);
                }
            }
        }
    }

    /**
     * The back container asks for confirmation before leaving, and the ok container renders and
     * saves the result.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.top_back_container) {
            showExitDialog();
        } else if (id == R.id.top_ok_container) {
            saveAndShare(getResultBitmap());
        }
    }

    /**
     * The order matters here. The lists must be filled and initResources must prepend the built-in
     * items before a default item is picked. The container must be assigned before loadConfig
     * calls showEffectView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effecter);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        currentRes = (CutRes) intent.getSerializableExtra("effect_res");
        personRect =(CutoutPicRect) intent.getSerializableExtra("person_rect");
        // The first group is dropped from the tabs, and materials are added only when at least one
        // group exists.
        groupList.addAll(CutEffectManager.getInstance().getGroups());
        if (groupList.size()>0){
            groupList.remove(0);
            resList.addAll(CutEffectManager.getInstance().getMaterials());
        }

        if (currentRes != null){
            // the two built-in items (None, Background) come before the materials
            selectedIndex = CutEffectManager.getInstance().indexOfMaterial(currentRes)+2;
            // Tab index of the passed-in effect, which setupLists uses to highlight and scroll the
            // tab strip.
            selectedGroupIndex =  CutEffectManager.getInstance().indexOfGroup(currentRes);
            if (selectedIndex < 0){
                finish();
                return;
            }
        }

        initResources();
        // Without an effect extra, the first list item is used, which is None after initResources.
        if (currentRes == null){
            if (resList != null && resList.size()>0){
                currentRes = resList.get(0);
            }
        }


        if(currentRes==null){
            finish();
            return;
        }

        sourceBitmap = SharedBitmap.sharedBitmap;
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            finish();
        }
        saveTempBitmap();

        screenWidth = DensityUtil.getScreenWidth(this);
        // Thumbnail width in pixels from 116 dp.
        thumbWidth = (int) DensityUtil.dip2px(this, 116);

        findViewById(R.id.post_manual_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag is set before the launch. The adjusted bitmap comes back under
                // request code 21860.
                AdjustMaskActivity.showNoPicToast = false;
                startActivityForResult(new Intent(EffecterActivity.this, AdjustMaskActivity.class).putExtra("for_adjust_mask", true), 21860);
            }
        });

        topRecycler = findViewById(R.id.recyclerview_top);
        contentList = findViewById(R.id.poster_content_list);
        mainViewContainer = findViewById(R.id.poster_mainView_container);
        setupLayoutTransition();

        findViewById(R.id.top_back_container).setOnClickListener(this);
        findViewById(R.id.top_ok_container).setOnClickListener(this);

        // Applies the passed-in or default effect before the lists are built. A failure here
        // leaves the container empty but the list still usable.
        loadConfig();
        setupLists();

        AnalyticsEvents.logEffecterPageShow(this, "cuteffect_show");

        hideDownloadAnim();

        loadBannerAd();
    }

    /**
     * Destroys the banner and the effect view, then clears SessionCache.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = null;
        if(currentView!=null){
            currentView.destroy();
        }
        SessionCache.clearAll();
    }

    /**
     * Handles back presses in priority order: an open reward dialog first, then the download
     * overlay, then the exit confirmation. The activity is never finished directly from here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (downloadDialog != null) {
                if (downloadDialog.handleBackPressed()) {
                    return true;
                }
            }
            downloadDialog = null;
            if (isDownloadAnimVisible()) {
                hideDownloadAnim();
                return true;
            }
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    /**
     * Resets the share guard so that a new save can open the share screen. It also resumes the
     * banner, preloads the reward ad and tries an interstitial.
     */
    @Override
    protected void onResume() {
        super.onResume();
        shareTriggered = false;
        if (bannerAd != null) {
            bannerAd.resume();
        }
        RewardAdManager rewardAdLoader = RewardAdManager.getInstance("base_rewardad");
        if (rewardAdLoader != null) {
            rewardAdLoader.loadAd(this, null);
        }
        InterstitialAdUtil.showInterstitial(this);
    }

    /**
     * Inner adapter for the effect list. It keeps its own selectedPos apart from the activity's
     * selectedIndex and reads activity fields such as contentList and screenWidth.
     */
    public class ResAdapter extends RecyclerView.Adapter {
        private List resList;
        private int selectedPos;
        private int lastSelectedPos = -1;

        private Context context;
        private OnItemClickListener itemClickListener;

        public ResAdapter(Context context, List resList, int selectedPos) {
            this.context = context;
            this.resList = resList;
            this.selectedPos = selectedPos;
        }

        @Override
        public int getItemCount() {
            if (resList == null) {
                return 0;
            }
            return resList.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        /**
         * Attaches this holder's download listener to the item's URL so that progress for a
         * running download reaches whichever holder now shows it. The ring is visible only while
         * that download is in progress.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof EffectViewHolder) {
                EffectViewHolder effectViewHolder = (EffectViewHolder) holder;
                effectViewHolder.setData(position);
                DownloadManager.getInstance().attach(effectViewHolder.downloadListener,((CutRes)resList.get(position)).getZipUrl());
                boolean isResReady = isResReady((CutRes) resList.get(position));
                if (isResReady) {
                    effectViewHolder.progressContainer.setVisibility(View.VISIBLE);
                } else {
                    effectViewHolder.progressContainer.setVisibility(View.GONE);
                }
                holder.itemView.setSelected(selectedPos == position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup layout, int type) {
            View view;
            // View type 0 is only position 0, the None item, which uses its own layout.
            if (type == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.item_cut_view_item_none, layout, false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_cut_view_item, layout, false);
            }
            return new EffectViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        class EffectViewHolder extends RecyclerView.ViewHolder {
            private ImageView thumbImage;
            private CircularProgressView progressView;
            private TextView nameText;
            private View progressContainer;

            private FrameLayout rootLayout;
            private FrameLayout contentLayout;

            private ImageView videoIcon;
            private ImageView hotBadge;
            private ImageView newBadge;
            private View selectLogo;

            /**
             * Item last bound in setData. The reward dialog callback downloads whatever item this
             * holds when the dialog closes.
             */
            private CutRes boundRes;
            private int boundPos = -1;

            /**
             * Receives download events for the bound item and updates the row and the overlay.
             */
            private DownloadCallback downloadListener = new DownloadCallback() {

                @Override
                public void onSuccess() {
                    notifyItemChanged(getAdapterPosition());
                    hideDownloadAnim();
                    // Selects the adapter's current selectedPos, which selectItem set before
                    // starting the download, and repeats the selection so the new config is
                    // applied.
                    selectedIndex = selectedPos;
                    currentRes = EffecterActivity.this.resList.get(selectedIndex);
                    handleResSelected();
                }

                @Override
                public void onFailure() {
                    hideDownloadAnim();
                    notifyItemChanged(getAdapterPosition());
                }

                @Override
                public void onProgress(int value, int max) {
                    if (progressContainer.getVisibility() == View.GONE) {
                        progressContainer.setVisibility(View.VISIBLE);
                    }
                    // Shows progress as a 0 to 1 fraction. For example, 30 of 120 gives 0.25.
                    progressView.setProgress((float) value / max);
                }

                @Override
                public void onStart() {
                    if (progressContainer.getVisibility() == View.GONE) {
                        progressContainer.setVisibility(View.VISIBLE);
                    }
                    notifyItemChanged(getAdapterPosition());
                }
            };

            public EffectViewHolder(View view) {
                super(view);
                rootLayout = (FrameLayout) view.findViewById(R.id.root);
                contentLayout = (FrameLayout) view.findViewById(R.id.bi_root_con);
                selectLogo = view.findViewById(R.id.bi_select_logo);
                thumbImage = (ImageView) view.findViewById(R.id.img);
                nameText = (TextView) view.findViewById(R.id.bi_name);
                videoIcon = (ImageView) view.findViewById(R.id.img_video1);
                hotBadge = (ImageView) view.findViewById(R.id.hot_log1);
                newBadge = (ImageView) view.findViewById(R.id.new_log1);
                progressContainer = view.findViewById(R.id.bi_progressContainer);
                progressView = (CircularProgressView) view.findViewById(R.id.bi_progress);
                nameText.setVisibility(View.GONE);
                thumbImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is -1 while the holder is not bound to an adapter item, and
                        // the tap is then ignored.
                        int position = getAdapterPosition();
                        if (position == -1) {
                            return;
                        }
                        CutRes resF = (CutRes) resList.get(position);
                        if (resF == null) {
                            return;
                        }
                        selectItem(resF, position);
                    }
                });
            }

            /**
             * Ignores taps while the item is downloading. A downloaded item is selected and passed
             * to the activity. Any other item is selected and downloaded, and items with a
             * positive rec may first need the reward video.
             */
            public void selectItem(CutRes resItem, int position) {
                if (isResReady(resItem)) {
                    return;
                }
                if(resItem.getRec()>0) {
                    AdAnalytics.logEventSimple("VideoRes_Dialog_effectclick_all");
                }
                boundPos = position;
                boolean exists = resItem.isContentExits(thumbImage.getContext());
                if (exists) {
                    if (position == selectedPos) {
                        // Tapping the selected item again does nothing, except for Background,
                        // which reopens the photo picker each time.
                        if (TextUtils.equals("addresrabsd",resItem.getUniqueId())){
                            // the background item opens the photo picker again
                        }else{
                            return;
                        }
                    }
                    selectPosition(position);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                } else {
                    logBottomClick(resItem.getResName());
                    selectPosition(position);
                    // A rewarded item whose reward is not yet earned opens the dialog. A positive
                    // close downloads the item, and an already-earned reward downloads it at once.
                    if (resItem.getRec() > 0) {
                        downloadDialog = new RewardVideoDialog();
                        if (!downloadDialog.isEarned(resItem)) {
                            AdAnalytics.logEventSimple("VideoRes_Dialog_effectclick");
                            downloadDialog.setListener(new DialogCallback() {
                                @Override
                                public void onDialogClosed(boolean flag) {
                                    if (flag) {
                                        downloadRes(boundRes);
                                    }
                                    downloadDialog = null;
                                }
                            });
                            downloadDialog.attach(EffecterActivity.this);
                            downloadDialog.showDialog(resItem);
                            // If showDialog has already marked the reward as applied, the item
                            // downloads without waiting for the dialog to close.
                            if (downloadDialog.applied) {
                                downloadRes(resItem);
                            }

                        }else{
                            downloadRes(resItem);
                        }
                    } else {
                        downloadRes(resItem);
                    }
                }
            }

            /**
             * Downloads and unpacks the item into its data directory with this holder's listener,
             * then shows the overlay. onSuccess or onFailure hides it again.
             */
            public void downloadRes(CutRes resItem){
                String zipPath = resItem.getZipPath();
                String outputPath = resItem.getDataPath() + "/";
                DownloadManager.getInstance().download(resItem.getResType()== CutEffectResType.ONLINE, EffecterActivity.this, resItem.getZipUrl(), zipPath + ".tmp", zipPath + ".zip", outputPath, downloadListener);
                showDownloadAnim();
            }


            /**
             * Moves the highlight by redrawing the old and new rows, ignoring out-of-range
             * positions. It then centres the row on screen. For example, left 700, width 264 and
             * screen 1080 give 700 - 540 + 132 = 292 px to the right.
             */
            public void selectPosition(int position) {
                if (position >= 0 && position < resList.size()) {
                    lastSelectedPos = selectedPos;
                    notifyItemChanged(lastSelectedPos);

                    selectedPos = position;
                    notifyItemChanged(selectedPos);

                }


                if (contentList != null) {
                    float center = screenWidth / 2.0F;
                    int offset = (int) (itemView.getLeft() - center + itemView.getWidth()/2.0F) ;
                    contentList.smoothScrollBy(offset, 0);
                }
            }

            public void setData(int position) {
                try {
                    CutRes resItem = (CutRes) resList.get(position);
                    boundRes = resItem;
                    // The None thumbnail at position 0 loads at a fixed 34x80 dp with no
                    // placeholder. Other thumbnails get the default effect icon while loading.
                    if (position == 0) {
                        int thumbW = DensityUtil.dip2px(context, 34f);
                        int thumbH = DensityUtil.dip2px(context, 80f);

                        Glide.with(context).asBitmap()
                                .load(resItem.getImgUrl())
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().override(thumbW, thumbH))
                                .into(thumbImage);
                    } else {
                        Glide.with(context).asBitmap()
                                .load(resItem.getImgUrl())
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.icon_effect_list_default))
                                .into(thumbImage);
                    }

                    // The video icon marks items with a positive rec. The new badge takes
                    // precedence over the hot badge, so at most one badge shows.
                    if  (resItem.getRec() > 0) {
                        videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        videoIcon.setVisibility(View.INVISIBLE);
                    }
                    if (resItem.getIs_new()> 0) {
                        newBadge.setVisibility(View.VISIBLE);
                        hotBadge.setVisibility(View.INVISIBLE);
                    } else if (resItem.getIs_hot() > 0) {
                        hotBadge.setVisibility(View.VISIBLE);
                        newBadge.setVisibility(View.INVISIBLE);
                    } else {
                        newBadge.setVisibility(View.INVISIBLE);
                        hotBadge.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Callback that ResAdapter uses to report a selected, already downloaded item by its list
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
