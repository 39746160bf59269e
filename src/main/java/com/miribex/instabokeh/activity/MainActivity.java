/*
 * Editor screen that loads a picture named by the "uri" extra, lays a light effect from the
 * "group" resource set over it, and lets the user adjust, filter, swap, fade, rotate and flip it
 * before saving and sharing. onCreate checks the extras, picks the starting light and builds the
 * views; the first onResume crops the picture, and showBitmap hands it with the light to
 * MainView2. Each bottom button toggles one menu inside the shared toolbar frame, and clearMenus
 * tears down every menu first, so only the latest one stays. Sharing exports the view's bitmap,
 * saves it as a JPEG and opens ShareActivity with the saved Uri.
 */
package com.miribex.instabokeh.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.activity.part.Bar_BMenu_Adjust;
import com.miribex.instabokeh.activity.part.Bar_BMenu_Edit;
import com.miribex.instabokeh.activity.part.Bar_BMenu_Layer;
import com.miribex.instabokeh.activity.part.Bar_BMenu_Opacity;
import com.miribex.instabokeh.filter.FilterBarView;
import com.miribex.instabokeh.levelpart.InterstitialAdUtil;
import com.miribex.instabokeh.resource.LightRes;
import com.miribex.instabokeh.share.ShareActivity;
import com.miribex.instabokeh.view.MainView2;

import java.util.HashMap;

import app.ads2.AdBanner;
import app.ads2.AdManager;
import blend.BlendLayerParams;
import crop.ImageCropper;
import crop.OnBitmapCropListener2;
import display.DensityUtil;
import lights.ResourceManager;
import listener.AdjustChangeListener;
import listener.EditChangeListener;
import listener.OpacityListener;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import image.save.ImageSaver;
import image.save.SaveCallback;

public class MainActivity extends FragmentActivityTemplate {
    /**
     * Canvas view found by R.id.size; it holds the picture, the light and the adjustment values,
     * and every menu writes into it.
     */
    MainView2 mainView;
    /**
     * Exported picture held only while it is being saved; both save callbacks recycle it and set
     * it to null.
     */
    Bitmap shareBitmap;

    /**
     * Side length in pixels of the square canvas, set in initViews.
     */
    int canvasSize = 0;

    /**
     * Set before the asynchronous crop starts in onResume, so later resumes don't load the picture
     * again; showBitmap sets it too.
     */
    boolean loaded = false;

    private ImageView adjustIcon;
    private ImageView filterIcon;
    private ImageView layerIcon;
    private ImageView editIcon;
    private ImageView opacityIcon;

    private Bar_BMenu_Adjust adjustMenu;

    private FrameLayout toolbar;
    private FilterBarView filterBar;
    private Bar_BMenu_Layer layerMenu;
    private Bar_BMenu_Edit editMenu;
    private Bar_BMenu_Opacity opacityMenu;
    /**
     * True while a menu opened from a bottom button is in the toolbar; the back key then closes
     * menus instead of leaving. The layer menu added in initViews and the filter bar leave it
     * false.
     */
    private boolean menuOpen = false;

    /**
     * These three mirror the current light's softness, brightness and opacity. They are copied
     * from the LightRes on every light change; the opacity seeds the opacity menu.
     */
    private int lightDistance = 0;
    private int lightSpread = 255;
    private int lightAlpha = 255;

    /**
     * Parsed from the "uri" string extra; onCreate finishes the activity when that extra is absent
     * or empty.
     */
    private Uri imageUri;
    /**
     * Cropped picture from onResume; it is given to the filter bar and recycled in onDestroy.
     */
    private Bitmap sourceBitmap;

    /**
     * Resource set named by the "group" extra; it supplies the layer menu's items and the starting
     * light.
     */
    private ResourceManager lightGroup;
    /**
     * Light shown at load time, chosen by the "res" extra or else the group's first light.
     */
    private LightRes light;

    /**
     * Guards the share button so a second tap is ignored until saving ends.
     */
    boolean sharing = false;

    /**
     * Wires the buttons, shows the layer menu and sizes the canvas. It runs in onCreate after
     * setContentView and after lightGroup is set, since the layer menu's adapter is lightGroup.
     */
    private void initViews() {
        findViewById(R.id.btBack).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.btShare).setOnClickListener(new ShareClickListener());

        mainView = (MainView2) findViewById(R.id.size);

        toolbar = (FrameLayout) findViewById(R.id.toolbar);

        layerIcon = (ImageView) findViewById(R.id.im_layer);
        findViewById(R.id.bottom_layer).setOnClickListener(new LayerClickListener());

        editIcon = (ImageView) findViewById(R.id.im_edit);
        findViewById(R.id.bottom_edit).setOnClickListener(new EditClickListener());

        opacityIcon = (ImageView) findViewById(R.id.im_opacity);
        findViewById(R.id.bottom_opacity).setOnClickListener(new OpacityClickListener());

        adjustIcon = (ImageView) findViewById(R.id.im_adjust);
        findViewById(R.id.bottom_adjust).setOnClickListener(new AdjustClickListener());

        filterIcon = (ImageView) findViewById(R.id.im_filter);
        findViewById(R.id.bottom_filter).setOnClickListener(new FilterClickListener());


        //layer menu
        layerMenu = new Bar_BMenu_Layer(this, null);
        layerMenu.setListAdapter(lightGroup);
        layerMenu.setOnLightItemsClickedListener(new LayerItemClickListener());
        // The startup layer menu is 60dp tall, whereas a layer menu opened by its button fills the
        // toolbar; menuOpen stays false here.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(this, 60));
        lp.gravity = Gravity.BOTTOM;

        if (toolbar.indexOfChild(layerMenu) < 0) {
            toolbar.addView(layerMenu, lp);
        }


        // square canvas: the smaller of the screen width and the height left for the picture
        int sc = DensityUtil.dip2px(this, DensityUtil.screenHeightDp(this) - 210);
        int sm = DensityUtil.getScreenWidth(this);

        // Example: a screen 640dp tall and 360dp wide at 3x density gives sc of about (640 - 210)
        // * 3 = 1290 and sm = 1080, so the canvas becomes 1080 by 1080.
        if (sc > sm) {
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) mainView.getLayoutParams();
            p.width = sm;
            p.height = sm;
            canvasSize = sm;
        } else {
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) mainView.getLayoutParams();
            p.width = sc;
            p.height = sc;
            canvasSize = sc;
        }
    }

    /**
     * Called once the cropped picture arrives. prepare runs on the light before setLight hands it
     * to the view, and only then are the mirrored values read from it.
     */
    private void showBitmap(Bitmap bmp) {
        mainView.setPictureImageBitmap(bmp);
        mainView.setBackgroundColor(Color.WHITE);
        light.prepare(this);
        mainView.setLight(light, null);
        lightDistance = light.getSoftness();
        lightSpread = light.getBrightness();
        lightAlpha = light.getOpacity();
        loaded = true;
    }

    /**
     * Detaches each open menu from the toolbar and nulls its field, so every click listener's null
     * check afterwards sees all menus closed. cancelAll runs on the layer menu and release on the
     * filter bar before they are removed.
     */
    private void clearMenus() {
        if (adjustMenu != null) {
            toolbar.removeView(adjustMenu);
            adjustMenu = null;
        }
        if (editMenu != null) {
            toolbar.removeView(editMenu);
            editMenu = null;
        }
        if (opacityMenu != null) {
            toolbar.removeView(opacityMenu);
            opacityMenu = null;
        }
        if (layerMenu != null) {
            layerMenu.cancelAll();
            toolbar.removeView(layerMenu);
            layerMenu = null;
        }

        if (filterBar != null) {
            filterBar.release();
            toolbar.removeView(filterBar);
            filterBar = null;
        }

        menuOpen = false;

        // change icon
        adjustIcon.setImageResource(R.drawable.main_amenu_adjust);
        filterIcon.setImageResource(R.drawable.main_amenu_filter);
        layerIcon.setImageResource(R.drawable.main_amenu_layer);
        editIcon.setImageResource(R.drawable.main_amenu_edit);
        opacityIcon.setImageResource(R.drawable.main_amenu_opacity);
    }

    /**
     * Exports, saves and shares the edited picture. The sharing flag is cleared and the progress
     * dialog dismissed on each exit path: a null export, a saved Uri, a null Uri or a save error.
     */
    protected class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A tap while a share is in progress does nothing.
            if (sharing) {
                return;
            }
            showProcessDialog();
            // Set before the export starts, so a second tap during the asynchronous export returns
            // above.
            sharing = true;
            mainView.exportBitmap(new MainView2.ExportCallback() {
                @Override
                public void onExported(Bitmap bmp) {
                    if (bmp != null) {
                        shareBitmap = bmp;
                        // The bitmap is saved as a JPEG in the pictures directory with
                        // "instabokeh" as the name argument.
                        ImageSaver.saveBitmap(MainActivity.this, bmp, SaveDIR.PICTURES, "instabokeh", Bitmap.CompressFormat.JPEG, new SaveCallback() {
                            @Override
                            public void onSaved(Uri uri) {
                                // With a null Uri nothing is shared, but the bitmap is still
                                // recycled and the flag cleared.
                                if (uri != null) {
                                    Intent it = new Intent(MainActivity.this, ShareActivity.class);
                                    it.putExtra("uri", uri);
                                    startActivity(it);
                                }
                                // Only the Uri goes to ShareActivity, so the bitmap can be
                                // recycled as soon as the intent is started.
                                shareBitmap.recycle();
                                shareBitmap = null;
                                sharing = false;
                                dismissProcessDialog();
                            }

                            @Override
                            public void onError(Exception e) {
                                // The recycled check keeps recycle from running twice on the same
                                // bitmap.
                                if (shareBitmap != null && !shareBitmap.isRecycled()) {
                                    shareBitmap.recycle();
                                }
                                shareBitmap = null;
                                sharing = false;
                                dismissProcessDialog();
                            }
                        });
                    } else {
                        // No image came back from the export: warn and reset without saving.
                        Toast.makeText(MainActivity.this, R.string.warning_no_image, Toast.LENGTH_LONG).show();
                        sharing = false;
                        dismissProcessDialog();
                    }
                }
            });

        }
    }

    /**
     * Banner from the "editor_banner" placement; kept so onPause, onResume and onDestroy can
     * pause, resume and destroy it.
     */
    AdBanner adBanner;
    /**
     * Requests an interstitial for the "enter" point, then shows the banner in R.id.ad_banner with
     * the argument 10000L. When getInstance returns null no banner is shown and adBanner stays
     * null.
     */
    private void loadBanner(){
        InterstitialAdUtil.showAdForPoint(this, "enter");
        AdManager adManager = AdManager.getInstance("editor_banner");
        if(adManager != null){
            // Only onShown stores the banner; the reload and failure callbacks do nothing, so
            // after a failure adBanner stays null.
            adManager.show2(this, 10000L, (ViewGroup)findViewById(R.id.ad_banner), new AdManager.ShowCallback() {
                @Override
                public void onShown(AdBanner ad) {
                    adBanner = ad;
                }

                @Override
                public void reloadAd() {

                }

                @Override
                public void showFail(int code) {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent it = getIntent();
        String url = it.getStringExtra("uri");
        if (url != null && !"".equals(url)) {
            imageUri = Uri.parse(url);
        }

        String group = it.getStringExtra("group");
        if (group != null && !"".equals(group)) {
            lightGroup = new ResourceManager(group);
        }

        // Both the image and the light group are required; without either the activity warns,
        // finishes and returns before initViews, so no view field is set. Android then goes
        // straight to onDestroy, which is why that method checks mainView for null.
        if (imageUri == null || lightGroup == null) {
            Toast.makeText(this, R.string.warning_no_image, Toast.LENGTH_LONG).show();
            finish();
            return;
        }


        String res = it.getStringExtra("res");
        // A "res" extra selects the starting light by name; without it the group's first light is
        // used.
        if (res != null) {
            light = (LightRes) lightGroup.getLightByName(res);
        } else {
            light = lightGroup.getLightAt(0);
        }

        initViews();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("HomeEnter", "EditorEnter");

        loadBanner();
    }

    @Override
    protected void onDestroy() {
        if(adBanner != null){
            adBanner.destroy();
        }
        adBanner = null;
        // mainView is null when onCreate finished early, before initViews.
        if (mainView != null) {
            mainView.clearBitmaps();
        }
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        sourceBitmap = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (menuOpen) {
                clearMenus();
            } else {
                InterstitialAdUtil.showAdForPoint(this, "save");
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adBanner != null) {
            adBanner.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adBanner != null) {
            adBanner.resume();
        }
        // sourceBitmap is set only after the first crop finishes, so restoreState runs on later
        // resumes only.
        if (sourceBitmap != null) {
            mainView.restoreState();
        }
        if (!loaded) {
            // Set before the asynchronous crop, so a resume that happens while it runs doesn't
            // start a second one.
            loaded = true;
            showProcessDialog();
            // The picture at imageUri is cropped with the size argument 960 and comes back through
            // the listener.
            ImageCropper.crop(this, imageUri, 960, new OnBitmapCropListener2() {

                @Override
                public void onBitmapCropFinish(Bitmap bmp) {
                    if (bmp != null) {
                        sourceBitmap = bmp;
                        showBitmap(sourceBitmap);
                        dismissProcessDialog();
                    } else {
                        Toast.makeText(MainActivity.this, "load image failed", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }

            });
        }
        InterstitialAdUtil.showInterstitial(this);
    }

    @Override
    protected void onStart() {
        // The GPU view exists only between onStart and onStop; onStop removes it and recycles the
        // light bitmap, and onResume's restoreState runs after the next onStart.
        super.onStart();
        mainView.initGpuView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mainView.removeGpuView();
        mainView.recycleLightBitmap();
    }

        /**
         * Toggles the adjust menu: a tap while it is open closes all menus; otherwise the others
         * are closed first and a full-height adjust menu is added.
         */
        private class AdjustClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                if (adjustMenu != null) {
                    clearMenus();
                    adjustMenu = null;
                    return;
                }
                clearMenus();

                // change icon
                adjustIcon.setImageResource(R.drawable.main_adjust_press);

                adjustMenu = new Bar_BMenu_Adjust(MainActivity.this, null);
                // The sliders start from the view's current contrast, saturation and exposure, so
                // reopening the menu shows the last values.
                adjustMenu.setAdjustProgress(mainView.contrast, mainView.saturation, mainView.exposure);
                // Each slider change goes straight to the matching view setter; the activity keeps
                // no copy.
                adjustMenu.setOnAdjustChangeListener(new AdjustChangeListener() {
                    @Override
                    public void onSaturationChanged(int progress) {
                        mainView.setSaturation(progress);
                    }

                    @Override
                    public void onExposureChanged(int progress) {
                        mainView.setExposure(progress);
                    }

                    @Override
                    public void onContrastChanged(int progress) {
                        mainView.setContrast(progress);
                    }
                });

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.BOTTOM;
                if (toolbar.indexOfChild(adjustMenu) < 0) {
                    toolbar.addView(adjustMenu, lp);
                    // menuOpen is set only when the menu was actually added.
                    menuOpen = true;
                }
            }
        }



        /**
         * Toggles the filter bar. The bar is built from sourceBitmap, and the chosen filter
         * reaches the view as BlendLayerParams.
         */
        protected class FilterClickListener implements View.OnClickListener {

            @Override
            public void onClick(View arg0) {
                if (filterBar != null) {
                    clearMenus();
                    filterBar = null;
                    return;
                }
                clearMenus();

                // change icon
                filterIcon.setImageResource(R.drawable.main_filter_press);

                if (filterBar == null) {
                    filterBar = new FilterBarView(MainActivity.this, sourceBitmap);
                    filterBar.setOnFilterBarViewListener(new FilterBarView.FilterChangeListener() {

                        @Override
                        public void onFilterChanged(WBRes res, String resultPath, int editType, int operationIndex) {

                            // A null resource leaves the current filter unchanged; any other one
                            // is cast to BlendLayerParams.
                            if (res != null) {
                                BlendLayerParams blp = (BlendLayerParams) res;
                                mainView.setFilter(blp);
                            }
                        }
                    });
                }
                // Layout params already on the bar are reused; otherwise it spans the width and
                // wraps its height.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) filterBar.getLayoutParams();
                if (lp == null) {
                    lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                }
                lp.gravity = Gravity.BOTTOM;
                // Unlike the other menus, adding the filter bar leaves menuOpen false, so Back
                // finishes the activity while the bar is shown.
                if (toolbar.indexOfChild(filterBar) < 0) {
                    toolbar.addView(filterBar, lp);

                }
            }
        }

    /**
     * Applies a light picked from the layer list: the view's transforms are reset, the new light
     * is set, and the item is read as a LightRes.
     */
    private class LayerItemClickListener implements Bar_BMenu_Layer.LightItemClickedListener {

        @Override
        public void onLightItemSelected(WBRes item) {
            mainView.resetTransforms();
            mainView.setLight(item, null);
            LightRes lr = (LightRes) item;
            // The mirrored values are refreshed, so a later opacity menu starts from this light's
            // opacity.
            lightDistance = lr.getSoftness();
            lightSpread = lr.getBrightness();
            lightAlpha = lr.getOpacity();
        }
    }

    /**
     * Toggles the layer menu. Because initViews already shows one, the first tap on this button
     * only closes it; the next tap opens a full-height one and sets menuOpen.
     */
    protected class LayerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (layerMenu != null) {
                clearMenus();
                return;
            }
            clearMenus();
            // change icon
            layerIcon.setImageResource(R.drawable.main_layer_press);
            layerMenu = new Bar_BMenu_Layer(MainActivity.this, null);
            layerMenu.setListAdapter(lightGroup);
            layerMenu.setOnLightItemsClickedListener(new LayerItemClickListener());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.BOTTOM;
            if (toolbar.indexOfChild(layerMenu) < 0) {
                toolbar.addView(layerMenu, lp);
                menuOpen = true;
            }
        }
    }

    /**
     * Toggles the opacity menu, closing any other menu first.
     */
    protected class OpacityClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (opacityMenu != null) {
                clearMenus();
                opacityMenu = null;
                return;
            }
            clearMenus();

            // change icon
            opacityIcon.setImageResource(R.drawable.main_opacity_press);

            // The menu runs over the full 0..255 opacity range from the mirrored opacity. Changes
            // are written back both to the view and to lightAlpha.
            opacityMenu = new Bar_BMenu_Opacity(MainActivity.this, null);
            opacityMenu.setTransparent(
                    lightAlpha,
                    0,
                    255
            );

            opacityMenu.setOnChangeListener(new OpacityListener() {

                @Override
                public void onOpacityChanged(int value) {
                    lightAlpha = value;
                    mainView.setLightAlpha(value);
                }
            });

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.BOTTOM;
            if (toolbar.indexOfChild(opacityMenu) < 0) {
                toolbar.addView(opacityMenu, lp);
                menuOpen = true;
            }
        }
    }

    /**
     * Toggles the edit menu, whose rotate and flip actions go directly to the view; the activity
     * keeps no rotation or flip state, and choosing a light calls resetTransforms on the view.
     */
    protected class EditClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (editMenu != null) {
                clearMenus();
                editMenu = null;
                return;
            }
            clearMenus();

            // change icon
            editIcon.setImageResource(R.drawable.main_edit_press);

            editMenu = new Bar_BMenu_Edit(MainActivity.this, null);
            editMenu.setOnChangeListener(new EditChangeListener() {

                @Override
                public void onRotateClockwise() {
                    mainView.rotateClockwise();
                }

                @Override
                public void onRotateCounterClockwise() {
                    mainView.rotateCounterClockwise();
                }

                @Override
                public void onFlipVertical() {
                    mainView.toggleFlipVertical();
                }


                @Override
                public void onFlipHorizontal() {
                    mainView.toggleFlipHorizontal();
                }

            });


            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.BOTTOM;
            if (toolbar.indexOfChild(editMenu) < 0) {
                toolbar.addView(editMenu, lp);
                menuOpen = true;
            }
        }
    }




}
