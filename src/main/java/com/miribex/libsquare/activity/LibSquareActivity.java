/*
 * Runs a square photo editor screen. onCreate reads the picture Uri from the intent, and the first
 * onResume loads it through ImageCropper into sizeView. Bottom-bar choices open tool bars at the
 * bottom of toolbarLayout: size edits, filter effects, backgrounds, frames, common effects (blur,
 * mosaic, shadow, gradient, fit) and stickers. The sticker bar is the exception and goes into
 * rootLayout. removeAllBars runs before any bar is shown, so at most one bar is open, and its
 * callbacks change sizeView's picture, border or background. Top-bar item 3 renders the square at
 * save size with the text layer drawn on top and hands it to onResultReady.
 */
package com.miribex.libsquare.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.libsquare.OnKeyDownHandler;
import com.miribex.libsquare.R;
import com.miribex.libsquare.SquareManager;
import com.miribex.libsquare.fx.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import com.miribex.libsquare.manager.bg.BgImageRes;
import gradient.GradientRes;
import com.miribex.libsquare.view.SizeViewRename;
import com.miribex.libsquare.widget.CommonBarView;
import com.miribex.libsquare.widget.EffectBarView;
import com.miribex.libsquare.widget.FilterBarView;
import com.miribex.libsquare.widget.GradientBarView;
import com.miribex.libsquare.widget.LibSquareBottomBar;
import com.miribex.libsquare.widget.SizeEditBarView;
import com.miribex.libsquare.widget.SquareBgBarNewView;
import com.miribex.libsquare.widget.SquareFrameBarView;
import com.miribex.libsquare.widget.TopBar;
import com.miribex.libsquare.widget.label.ISShowTextStickerView;
import com.obvivex.libsticker.sticker.StickerNewBarView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mosaic.MosaicProcessor;

import crop.ImageCropper;
import org.obvivex.lib.bitmap.BitmapUtil;
import crop.OnBitmapCropListener2;
import org.obvivex.instafilter.filter.OnFilterFinishedListener;
import org.obvivex.instafilter.filter.cpu.normal.FastBlurFilter;
import org.obvivex.lib.io.BitmapCache;
import org.obvivex.lib.io.IntentUriUtil;
import bgcolor.ColorRes;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.lib.text.TextEditManager;
import org.obvivex.lib.text.util.TextLibrary;
import display.DensityUtil;
import colorpicker.OnColorChangedListener;

/**
 * The activity itself implements each bar's listener interface, so every bar calls back into this
 * object. getAdType, handleBack, initAd and onResultReady are empty or default hooks for
 * subclasses to fill in.
 */
public class LibSquareActivity extends ActivityFather implements SizeEditBarView.OnSizeEditBarViewListener, OnColorChangedListener, CommonBarView.OnCommonClickedListener, SquareFrameBarView.OnSquareFrameChangedListener, TopBar.OnTopBarListener, FilterBarView.FilterBarListener, GradientBarView.OnGradientBgChangedListener {
    /**
     * Taken from the launch intent in onCreate, replaced by handlePickResult, and loaded by
     * onResume whenever imageLoaded is false.
     */
    protected Uri imageUri;
    protected LibSquareBottomBar bottomBar;
    /**
     * Holds the full-height sticker bar, while toolbarLayout holds every bar anchored to the
     * bottom.
     */
    public RelativeLayout rootLayout;
    private FrameLayout toolbarLayout;
    protected SizeViewRename sizeView;
    /**
     * The loaded picture; it is also the default blur source and the mosaic source, and it is
     * recycled in onDestroy.
     */
    protected Bitmap sourceBitmap;
    private EffectBarView effectBar;
    private SquareFrameBarView frameBarView;
    private SquareBgBarNewView bgBarView;
    private SizeEditBarView sizeEditBar;
    private CommonBarView commonBar;
    /**
     * Holds the blur and mosaic sliders, and removeAllBars empties it.
     */
    FrameLayout seekBarLayout;
    /**
     * The last rendered output; it is recycled before each new render and in onDestroy.
     */
    Bitmap resultBitmap = null;
    /**
     * Decides what the back key does: when false, handleBack runs; when true, the open bars are
     * closed instead.
     */
    public boolean barShowing = false;
    /**
     * Running product of the zoom steps applied by size-edit items 1 and 2, used to undo steps on
     * the other side of 1.0.
     */
    private float zoomScale = 1.0f;
    /**
     * Tagged names of the last choices, such as "Frame_" plus a resource name or "Common_2".
     */
    private String frameUsage = "";
    private String filterUsage = "";
    private String backgroundUsage = "";
    private String shotUsage = "";
    /**
     * Set by the mosaic callback to the source's longer side divided by 9, and reused as the
     * intensity when the mosaic item is tapped.
     */
    private int mosaicLevel = 0;
    /**
     * Flipped by toggleStrawable and sent to sizeView.setStrawable.
     */
    private boolean strawableOn = false;
    /**
     * Duration in milliseconds of the slide-in animation for bars.
     */
    int animDuration = 300;
    protected TopBar topBar;
    private View topBackView;
    private String filePath;
    private GradientBarView gradientBarView;
    /**
     * Shadow toggle state, mirrored into commonBar.setShadowState whenever it changes.
     */
    private boolean shadowOn = false;
    private TextView messageView;
    private StickerNewBarView stickerBar;

    public ISShowTextStickerView textStickerView;
    private TextEditManager textManager;

    /**
     * Guards the one-time load in onResume; handlePickResult sets it back to false to force a
     * reload of the new Uri.
     */
    private boolean imageLoaded = false;

    /**
     * Ad placement; only TOP makes onCreate run adjustMargins and initAd.
     */
    public enum EADEnum {
        TOP, BOTTOM, NOAD
    }

    /**
     * Set when a result arrives with result code 256; the next onResume closes all bars and clears
     * it.
     */
    private boolean returnedFromEditor;

    /**
     * Image blurred into the background. It is either the same object as sourceBitmap (set in
     * showCommonBar and applyBlur) or a separately picked image, and only the separate one is
     * recycled in onActivityResult.
     */
    private Bitmap blurBitmap;
    /**
     * Blur slider value from 0 to 100; it is divided by 100 and then multiplied by 55 for a pixel
     * radius, so 20 gives 0.2 and then 11.
     */
    int blurProgress = 20;
    /**
     * True only while the blur slider was open when the blur item was tapped again; it lets item 2
     * launch the gallery picker.
     */
    private boolean blurPickPending = false;

    private SeekBar blurSeekBar;
    private SeekBar mosaicSeekBar;
    /**
     * Mosaic slider value from 0 to 10; applyMosaic raises anything below 2 to 2.
     */
    int mosaicProgress = 2;
    boolean mosaicOn = false;

    private Bitmap previewBitmap;


    /**
     * Builds the TextEditManager over text_root and show_text_view, mapping edit start and end to
     * enterEditState and exitEditState. It links the text view and sizeView's sticker canvas in
     * both directions so each can reach the other. sizeView must already exist, so onCreate calls
     * this after initViews.
     */
    private void initTextSticker() {
        FrameLayout textRoot = (FrameLayout) findViewById(R.id.text_root);
        textStickerView = (ISShowTextStickerView) findViewById(R.id.show_text_view);
        textManager = new TextEditManager(textRoot, textStickerView);
        TextLibrary.init(this);
        textManager.setOnEditStateListener(new TextEditManager.OnEditStateListener() {
            @Override
            public void onEditStart() {
                enterEditState();
            }

            @Override
            public void onEditEnd() {
                exitEditState();
            }
        });
        // Gives the text view the canvas it draws onto, and gives the canvas the text view as its
        // callback target.
        textManager.getShowTextView().setStickerCanvasView(sizeView.getStickerCanvasView());
        sizeView.getStickerCanvasView().setStickerCallBack(textManager.getShowTextView());
    }

    /**
     * Default of NOAD makes onCreate skip all ad setup.
     */
    protected EADEnum getAdType() {
        return EADEnum.NOAD;
    }

    /**
     * Empty hook, reached from the top back view and from the back key when no bar is showing.
     */
    public void handleBack() {
        return;
    }

    protected class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            handleBack();
        }
    }

    /**
     * Its empty onClick is set on sizeView, so clicks on the picture are received and do nothing.
     */
    protected class NoopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Finds the shared views, routes bottom-bar clicks to onBottomBarSelected and top-bar events
     * to this activity, then sizes sizeView as a square.
     */
    protected void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        toolbarLayout = (FrameLayout) findViewById(R.id.toolbar);

        seekBarLayout = (FrameLayout) findViewById(R.id.seekbarlayout);
        messageView = (TextView) findViewById(R.id.txtmessage);
        bottomBar = (LibSquareBottomBar) findViewById(R.id.libsquare_bottom_bar);
        bottomBar.setOnBottomBarListener(new LibSquareBottomBar.OnBottomBarListener() {
            @Override
            public void onBottomBarItemClicked(int position) {
                onBottomBarSelected(position);
            }
        });
        topBar = (TopBar) findViewById(R.id.top_Bar);
        topBar.setOnTopBarListener(this);
        topBackView = findViewById(R.id.vTopBack);
        topBackView.setOnClickListener(new BackClickListener());
        sizeView = (SizeViewRename) findViewById(R.id.size);
        sizeView.setOnClickListener(new NoopClickListener());

        // Takes the smaller of two values as the square's side: the screen height less 150dp,
        // converted to pixels, and the screen width less 30. Example: on a 640dp-tall screen at
        // density 2, the height gives (640-150)*2 = 980; a 720-wide screen gives 690; 980 > 690,
        // so the side is 690.
        int displayHeight = DensityUtil.dip2px(this, DensityUtil.screenHeightDp(this) - 150);
        int screenWidth = DensityUtil.getScreenWidth(this) - 30;
        if (displayHeight > screenWidth) {
            FrameLayout.LayoutParams lp_size = (FrameLayout.LayoutParams) sizeView
                    .getLayoutParams();
            lp_size.width = screenWidth;
            lp_size.height = screenWidth;
        } else {
            FrameLayout.LayoutParams lp_size = (FrameLayout.LayoutParams) sizeView
                    .getLayoutParams();
            lp_size.width = displayHeight;
            lp_size.height = displayHeight;
        }
    }


    /**
     * Callback target for the crop started in onResume: it shows the bitmap with scaling enabled,
     * hides the message text, keeps the bitmap as sourceBitmap, stores it in BitmapCache under
     * "src_cache" and marks the image loaded.
     */
    private void applySourceBitmap(Bitmap src) {
        sizeView.setPictureImageBitmap(src);
        sizeView.setSizeScaleEnable(true);
        messageView.setVisibility(View.INVISIBLE);
        sourceBitmap = src;
        BitmapCache.put("src_cache", src);
        imageLoaded = true;
    }

    /**
     * The order matters: the layout is set, then views are found, then the text layer is built,
     * because initTextSticker uses sizeView. The Uri comes from the "SelectPicturePath" extra, or
     * else from "uri". If both are missing, a toast is shown and the activity finishes. Decoding
     * waits until onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_activity_size);
        initViews();
        initTextSticker();
        Intent intent = getIntent();
        imageUri = (Uri) intent.getParcelableExtra("SelectPicturePath");
        if (imageUri == null) {
            imageUri = (Uri) intent.getParcelableExtra("uri");
        }
        if (imageUri == null) {
            Toast.makeText(LibSquareActivity.this, "load image failed",
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        try {
            // The whole ad setup sits in a try that catches Throwable, so any failure there is
            // swallowed and the editor still opens.
            Class.forName("android.os.AsyncTask");
            if (getAdType() == EADEnum.TOP) {
                adjustMargins();
                initAd((LinearLayout) findViewById(R.id.ad_banner));
            }
        } catch (Throwable e) {
        }
    }

    protected void initAd(ViewGroup layout) {
    }

    /**
     * Bars are disposed first through removeAllBars, then sizeView is released and each held
     * bitmap is recycled, and super runs last.
     */
    @Override
    protected void onDestroy() {
        removeAllBars();
        sizeView.release();
        if (sourceBitmap != null && !sourceBitmap.isRecycled())
            sourceBitmap.recycle();
        sourceBitmap = null;
        if (previewBitmap != null) {
            if (!previewBitmap.isRecycled())
                previewBitmap.recycle();
            previewBitmap = null;
        }
        if (resultBitmap != null) {
            if (!resultBitmap.isRecycled())
                resultBitmap.recycle();
            resultBitmap = null;
        }
        // blurBitmap may be the same object as sourceBitmap, which was already recycled above; the
        // isRecycled check keeps it from being recycled twice.
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            blurBitmap.recycle();
            blurBitmap = null;
        }

        super.onDestroy();
    }

    /**
     * Set to the background bar while it is open, so that bar sees the back key first;
     * removeAllBars clears it.
     */
    OnKeyDownHandler backKeyHandler;

    /**
     * On back, the eyedropper (strawable) mode is turned off first. If backKeyHandler consumes the
     * key, nothing more happens here. Otherwise, with no bar showing, handleBack runs and true is
     * returned; with a bar showing, all bars close. Every path except the handleBack one returns
     * false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sizeView.setStrawable(false);
            if (backKeyHandler != null && backKeyHandler.handleKeyDown(keyCode, event)) {
            } else {
                if (!barShowing) {
                    handleBack();
                    return true;
                } else {
                    removeAllBars();
                }
            }

        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The load flag is set before the asynchronous crop starts, so a second resume during loading
     * does not start another crop. maxSize comes from the shared size config, and the callback
     * applies the bitmap and dismisses the progress dialog. After that, a return from the editor
     * clears the bars, an open sticker bar re-enters edit state, and the text manager resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sizeView.resume();
        if (!imageLoaded) {
            imageLoaded = true;
            showProcessDialog();
            int maxSize = SquareManager.getInstance().getSizeConfig().getLoadSize(this);
            ImageCropper.crop(this, imageUri, maxSize, new OnBitmapCropListener2() {
                @Override
                public void onBitmapCropFinish(Bitmap bitmap) {
                    applySourceBitmap(bitmap);
                    dismissProcessDialog();
                }
            });
        }
        if (returnedFromEditor) {
            removeAllBars();
            returnedFromEditor = false;
        }

        if (stickerBar != null)
            enterEditState();

        textManager.resume();
    }

    /**
     * Used only for top ads. It pushes the image container down 52dp and adds a 130dp bottom
     * margin when the screen height less 230dp is still larger than the width. Example: 800dp less
     * 230 gives 570, which is more than a 360dp width, so the margin is added. The banner is set
     * 50dp from the top.
     */
    protected void adjustMargins() {

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) findViewById(R.id.image_container).getLayoutParams();

        if (imageParams != null) {
            imageParams.topMargin = DensityUtil.dip2px(this, 52.0f);
            int h = DensityUtil.screenHeightDp(this) - 50 - 50 - 80 - 50;
            if (h > DensityUtil.screenWidthDp(this))
                imageParams.bottomMargin = DensityUtil.dip2px(this, 130.0f);
        }

        RelativeLayout.LayoutParams adParsms = (RelativeLayout.LayoutParams) findViewById(R.id.ad_banner).getLayoutParams();
        if (adParsms != null) {
            adParsms.topMargin = DensityUtil.dip2px(this, 50.0f);
        }
    }

    /**
     * Receives resultBitmap, which this activity recycles at the start of the next render and in
     * onDestroy, so an override must not keep using it past those points.
     */
    public void onResultReady(Bitmap image) {

    }

    /**
     * Renders the square at the configured save size and stretches the text and sticker layer over
     * it. Any Throwable in the first try triggers a garbage collection and a retry at 90% size,
     * then one at 81%. Example: a save size of 1080 becomes 972, then 874 (972*9/10 in integer
     * math). onResultReady runs after every path, even after the last failure.
     */
    private void renderResult() {
        try {
            if (frameUsage != null && frameUsage != "") {
                Map<String, String> map = new HashMap<String, String>();
                map.put("FrameUse", frameUsage);
            }
            if (filterUsage != null && filterUsage != "") {
                Map<String, String> map = new HashMap<String, String>();
                map.put("FilterUse", filterUsage);
            }
            if (backgroundUsage != null && backgroundUsage != "") {
                Map<String, String> map = new HashMap<String, String>();
                map.put("BackUse", backgroundUsage);
            }
            if (shotUsage != null && shotUsage != "") {
                Map<String, String> map = new HashMap<String, String>();
                map.put("ShotUse", shotUsage);
            }
        } catch (Exception e) {

        }

        int displaySizeLarge = SquareManager.getInstance().getSizeConfig().getSaveSize();

        // The previous render is freed before a new one is allocated, which keeps peak memory
        // down.
        if (resultBitmap != null) {
            if (!resultBitmap.isRecycled())
                resultBitmap.recycle();
            resultBitmap = null;
        }

        try {
            resultBitmap = sizeView.getResultBitmap(displaySizeLarge);
            Canvas canvas = new Canvas(resultBitmap);
            // Turns on anti-aliasing and bitmap filtering, so the text layer is smoothed when
            // scaled onto the result.
            PaintFlagsDrawFilter paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(paintFlagsDrawFilter);

            // draw the text and sticker layer over the rendered square
            Bitmap stickerBitmap = textManager.getTextBitmap();
            if (stickerBitmap != null) {
                Paint paint = null;
                // The source rect covers the whole text bitmap and the destination covers the
                // whole result, so the text layer is scaled to fit; a 600-pixel layer on a 1080
                // result scales by 1.8.
                canvas.drawBitmap(stickerBitmap, new Rect(0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight()), new RectF(0, 0, resultBitmap.getWidth(),
                        resultBitmap.getHeight()), paint);
                if (!stickerBitmap.isRecycled()) {
                    stickerBitmap.recycle();
                    stickerBitmap = null;
                }
            }

        } catch (Throwable ex) {
            System.gc();

            displaySizeLarge = SquareManager.getInstance().getSizeConfig().getSaveSize();
            displaySizeLarge = displaySizeLarge * 9 / 10;


            try {
                resultBitmap = sizeView.getResultBitmap(displaySizeLarge);
                drawTextLayer(resultBitmap);
            } catch (OutOfMemoryError ex2) {
                System.gc();
                displaySizeLarge = SquareManager.getInstance().getSizeConfig().getSaveSize();
                displaySizeLarge = displaySizeLarge * 9 / 10 * 9 / 10;

                try {
                    resultBitmap = sizeView.getResultBitmap(displaySizeLarge);
                    drawTextLayer(resultBitmap);
                } catch (OutOfMemoryError e) {
                    // After the third failure only the progress dialog is dismissed, and
                    // resultBitmap keeps whatever the last attempt assigned.
                    dismissProcessDialog();
                }

            }
        }
        onResultReady(resultBitmap);
    }

    /**
     * Same overlay as in renderResult's first attempt, but it skips drawing when the target is
     * null. The text bitmap is still recycled whenever one was returned.
     */
    private void drawTextLayer(Bitmap target) {
        Bitmap stickerBitmap = textManager.getTextBitmap();
        if (stickerBitmap != null && target != null) {
            Canvas canvas = new Canvas(target);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(stickerBitmap, new Rect(0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight()),
                    new RectF(0, 0, target.getWidth(), target.getHeight()), null);
        }
        if (stickerBitmap != null && !stickerBitmap.isRecycled()) {
            stickerBitmap.recycle();
        }
    }

    /**
     * removeAllBars nulls commonBar, so showCommonBar builds a fresh bar here instead of toggling
     * it closed.
     */
    @Override
    public void onBackToCommonBar() {
        removeAllBars();
        sizeView.setStrawable(false);
        showCommonBar();
    }

    /**
     * Handles common item 0: it turns off the eyedropper, shadow and mosaic, sets a white
     * background color and drawable, and updates the bar's shadow icon when the bar exists.
     */
    private void resetEffects() {
        sizeView.setStrawable(false);
        sizeView.setShadow(0);
        sizeView.setMosaicIntensity(0);
        shadowOn = false;
        ColorDrawable colorDrawa = new ColorDrawable(Color.WHITE);
        sizeView.bgColor = Color.WHITE;
        sizeView.setSquareBackground(colorDrawa);
        CommonBarView commonBar = this.commonBar;
        if (commonBar != null) {
            commonBar.setShadowState(shadowOn);

        }
    }

    /**
     * The hue is reset to 0 before the gradient is applied. The cast requires res to be a
     * GradientRes.
     */
    @Override
    public void onGradientSelected(WBRes res) {
        sizeView.setHueValue(0.0f);
        GradientDrawable drawable2 = ((GradientRes) res).getGradientDrawable();
        sizeView.setSquareBackground(drawable2);
    }

    /**
     * The progress dialog stays up until the filter's postFinished callback dismisses it.
     */
    @Override
    public void onFilterChanged(WBRes res, String name, int showType, int hue) {
        showProcessDialog();

        filterUsage = "Filter_" + res.getName();
        sizeView.setFilter(res, new OnFilterFinishedListener() {

            @Override
            public void postFinished() {
                dismissProcessDialog();
            }
        });
    }

    /**
     * Same dialog pattern as onFilterChanged, applied through setBorder.
     */
    @Override
    public void onFrameChanged(WBRes res) {
        showProcessDialog();

        frameUsage = "Frame_" + res.getName();

        sizeView.setBorder(res, new OnFilterFinishedListener() {

            @Override
            public void postFinished() {
                dismissProcessDialog();
            }
        });
    }

    @Override
    public void onBarClosed() {
        removeAllBars();
    }

    /**
     * Unlike onGradientSelected, this keeps the current hue and calls refreshBackground, so the
     * new gradient is redrawn with that hue.
     */
    @Override
    public void onGradientChanged(WBRes res) {
        GradientDrawable drawable2 = ((GradientRes) res).getGradientDrawable();
        sizeView.setSquareBackground(drawable2);

        sizeView.refreshBackground();
    }

    /**
     * First closes any open blur or mosaic slider, then acts on the item: 0 resets, 1 toggles the
     * eyedropper, 2 opens blur, 3 toggles the gradient bar, 4 toggles the shadow, 5 toggles the
     * fit display, and 6 opens mosaic. A second blur tap while the blur slider is open turns the
     * next step into a gallery pick for a custom blur image.
     */
    @Override
    public void onCommonItemClicked(int type) {
        if (blurSeekBar != null) {
            // the blur slider was already open, so a second blur tap picks a custom blur image
            blurPickPending = true;
            blurSeekBar.destroyDrawingCache();
            seekBarLayout.removeView(blurSeekBar);
            if (commonBar != null) {
                commonBar.setImgAddVisible(false);
            }
            blurSeekBar = null;
        } else {
            blurPickPending = false;
        }
        if (mosaicSeekBar != null) {
            mosaicSeekBar.destroyDrawingCache();
            seekBarLayout.removeView(mosaicSeekBar);
            if (commonBar != null) {
                commonBar.setImgAddVisible(false);
            }
            blurSeekBar = null;
        }
        backgroundUsage = "Common_" + String.valueOf(type);
        // Item 0 matches none of the later branches, so a reset does nothing beyond resetEffects.
        if (type == 0) {
            resetEffects();
        }
        if (type == 1) {
            toggleStrawable();
        } else if (type == 2) {
            sizeView.setStrawable(false);
            // The picker opens only when a blur image exists and the slider was already open.
            // Request code 3 is handled in onActivityResult, which decodes the pick and calls
            // showBlurBar; the return keeps the slider closed until then.
            if (blurBitmap != null && blurPickPending) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 3);
                return;
            }
            showBlurBar();
        } else if (type == 3) {
            sizeView.setStrawable(false);
            // A second tap closes the gradient bar, and because removeAllBars removes every bar,
            // the common bar closes with it.
            if (gradientBarView != null) {
                removeAllBars();
                gradientBarView = null;
                return;
            }
            removeAllBars();
            if (gradientBarView == null) {
                gradientBarView = new GradientBarView(this, null);
                gradientBarView.setOnGradientBgChangedListener(this);
            }
            barShowing = true;
            // Marks the bottom bar as being in the common state while the gradient bar replaces
            // the common bar.
            bottomBar.currentState = LibSquareBottomBar.BottomBarState.COMMON;
            LayoutParams lp = (LayoutParams) gradientBarView.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
            }
            lp.gravity = Gravity.BOTTOM;
            // The child check stops the same view from being added to the layout twice.
            if (toolbarLayout.indexOfChild(gradientBarView) < 0) {
                toolbarLayout.addView(gradientBarView, lp);
            }
        } else if (type == 4) {
            sizeView.setStrawable(false);
            mosaicOn = false;
            // The shadow is either 15 or 0; turning it on also clears mosaicOn, so a pending
            // mosaic result will not set the intensity.
            if (!shadowOn) {
                sizeView.setShadow(15);
                shadowOn = true;
            } else {
                sizeView.setShadow(0);
                shadowOn = false;
            }
            if (commonBar != null) {
                commonBar.setShadowState(shadowOn);
            }
        } else if (type == 5) {
            sizeView.setStrawable(false);
            sizeView.toggleDisplayType();
            // After the toggle, FIT_TO_SCREEN shows the fit button as off, and any other display
            // type shows it as on.
            if (sizeView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN) {
                if (commonBar != null) {
                    commonBar.setFitState(false);
                }
            } else {
                if (commonBar != null) {
                    commonBar.setFitState(true);
                }
            }
        } else if (type == 6) {
            // The first mosaic pass uses radius 2 from the source, and showMosaicBar then applies
            // the slider's stored value. The shadow is cleared, because mosaic and shadow are kept
            // exclusive.
            applyMosaic(2, sourceBitmap, true, false);
            sizeView.setStrawable(false);
            showMosaicBar();
            sizeView.setMosaicIntensity(mosaicLevel);
            sizeView.setShadow(0);
            shadowOn = false;
            if (commonBar != null) {
                commonBar.setShadowState(false);
            }
        }
    }

    /**
     * A protected route to removeAllBars, used for bottom-bar item 3.
     */
    protected void dismissBars() {
        removeAllBars();
    }

    /**
     * Toggles the filter bar: if it is open, it is disposed and all bars close; otherwise the
     * other bars close and a new effect bar is added at the bottom and slid up 70dp.
     */
    protected void showEffectBar() {
        if (effectBar != null) {
            effectBar.dispose();
            removeAllBars();
            effectBar = null;
            return;
        }
        removeAllBars();

        if (effectBar == null) {
            effectBar = new EffectBarView(this);
            effectBar.setOnFilterBarViewListener(this);
        }

        LayoutParams lp = (LayoutParams) effectBar
                .getLayoutParams();

        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
        lp.gravity = Gravity.BOTTOM;
        if (toolbarLayout.indexOfChild(effectBar) < 0) {
            toolbarLayout.addView(effectBar, lp);
            slideIn(effectBar, DensityUtil.dip2px(this, 70f));
        }
    }

    /**
     * Animates the view from offset pixels below its final spot up to that spot over animDuration
     * milliseconds.
     */
    protected void slideIn(View view, int offset) {
        Animation animation = new TranslateAnimation(0f, 0f, offset, 0f);
        animation.setDuration(animDuration);
        view.startAnimation(animation);
    }

    /**
     * Called by a color picker; it sets a plain color background without touching
     * sizeView.bgColor.
     */
    @Override
    public void onColorChanged(int color) {
        ColorDrawable colorDrawa = new ColorDrawable(color);
        sizeView.setSquareBackground(colorDrawa);
    }

    /**
     * Toggles the sticker picker. It is added to rootLayout with a height equal to the screen
     * height, and the text layer and top bar are hidden while it is open. Every close path
     * (toggle, onClose, an empty choice or a loaded sticker) makes both visible again.
     */
    public void showStickerBar() {
        if (stickerBar != null) {
            removeAllBars();
            textStickerView.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
            return;
        }

        removeAllBars();
        barShowing = true;
        stickerBar = new StickerNewBarView(this);
        textStickerView.setVisibility(View.INVISIBLE);
        topBar.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) stickerBar.getLayoutParams();

        int toolbarHeight = DensityUtil.getScreenHeight(LibSquareActivity.this);

        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, toolbarHeight);
        }
        stickerBar.setLayoutParams(lp);
        rootLayout.addView(stickerBar);

        stickerBar.setOnStickerNewChooseListener(new StickerNewBarView.OnStickerNewChooseListener() {

            @Override
            public void onClose() {
                removeAllBars();
                textStickerView.setVisibility(View.VISIBLE);
                topBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickersChosen(List<WBRes> reses) {
                // An empty selection just closes the picker, and the loop below then has nothing
                // to load.
                if (reses.size() == 0) {
                    removeAllBars();
                    textStickerView.setVisibility(View.VISIBLE);
                    topBar.setVisibility(View.VISIBLE);
                }

                // Each chosen sticker loads asynchronously. The first one that loads closes the
                // picker, and later loads still add their stickers, because removeAllBars does
                // nothing further once stickerBar is null.
                for (final WBRes res : reses) {
                    WBImageRes bgImage = (WBImageRes) res;
                    bgImage.loadImageAsync(LibSquareActivity.this, new WBImageRes.ImageLoadListener() {

                        @Override
                        public void onImageLoaded(Bitmap bitmap) {
                            if (textStickerView != null) {
                                if (textStickerView != null) {
                                    textStickerView.addTextSticker(bitmap, "");
                                    removeAllBars();
                                    textStickerView.setVisibility(View.VISIBLE);
                                    topBar.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onImageLoadFailed() {
                            // On a failed load only a toast is shown, and the picker stays open.
                            Toast.makeText(LibSquareActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                        }

                    });
                }
            }
        });
    }

    /**
     * Toggles the background bar. While it is open it is also backKeyHandler, so the back key
     * reaches it first. Image choices load asynchronously into a drawable, color choices apply at
     * once, and hue changes redraw the current background.
     */
    private void showBgBar() {
        if (bgBarView != null) {
            removeAllBars();
            return;
        }
        removeAllBars();

        bgBarView = new SquareBgBarNewView(this);
        backKeyHandler = bgBarView;
        bgBarView.setOnNewBgItemClickListener(new SquareBgBarNewView.OnNewBgItemClickListener() {

            @Override
            public void setHue(float hue) {
                sizeView.setHueValue(hue);
                // lastAdjustType records the last background source: 0 for a chosen background or
                // hue, 1 for blur and 2 for mosaic.
                lastAdjustType = 0;
                sizeView.refreshBackground();
            }

            @Override
            public void onBgItemClicked(WBRes res, int colorType) {
                if (res != null) {
                    if (res instanceof WBImageRes) {
                        sizeView.setHueValue(0);
                        backgroundUsage = "ImageBg_" + res.getName();
                        final WBImageRes twbImageRes = (WBImageRes) res;
                        // The selection is copied into a new BgImageRes carrying this activity's
                        // context, the file name, and the location and fit types. Location types
                        // other than ASSERT and CACHE, and fit types other than TITLE and SCALE,
                        // are left at the BgImageRes defaults.
                        final WBImageRes bgImage = new BgImageRes();
                        BgImageRes tres = (BgImageRes) bgImage;
                        tres.setContext(LibSquareActivity.this);
                        tres.setImageFileName(twbImageRes.getImageFileName());
                        if (twbImageRes.getImageType() == WBRes.LocationType.ASSERT) {
                            tres.setImageType(WBRes.LocationType.ASSERT);
                        } else if (twbImageRes.getImageType() == WBRes.LocationType.CACHE) {
                            tres.setImageType(WBRes.LocationType.CACHE);
                        }
                        if (twbImageRes.getFitType() == WBImageRes.FitType.TITLE) {
                            tres.setFitType(WBImageRes.FitType.TITLE);
                        } else if (twbImageRes.getFitType() == WBImageRes.FitType.SCALE) {
                            tres.setFitType(WBImageRes.FitType.SCALE);
                        }
                        bgImage.loadImageAsync(LibSquareActivity.this, new WBImageRes.ImageLoadListener() {

                            @Override
                            public void onImageLoaded(Bitmap bitmap) {
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    Drawable bgDrawable = new BitmapDrawable(getResources(), bitmap);

                                    // A TITLE fit tiles the image by repeating it on both axes;
                                    // any other fit type leaves the drawable with no tile mode
                                    // set.
                                    if (bgImage.getFitType() == WBImageRes.FitType.TITLE) {
                                        ((BitmapDrawable) bgDrawable).setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
                                    }

                                    bgDrawable.setDither(true);
                                    lastAdjustType = 0;
                                    sizeView.setSquareBackground(bgDrawable);

                                }
                            }

                            @Override
                            public void onImageLoadFailed() {

                            }
                        });
                    } else if (res instanceof ColorRes) {
                        int clr = ((ColorRes) res).getColorValue();
                        backgroundUsage = "Color" + String.valueOf(clr);
                        ColorDrawable colorDrawa = new ColorDrawable(clr);
                        // bgColor is stored alongside the drawable; resetEffects sets it back to
                        // white.
                        sizeView.bgColor = clr;
                        lastAdjustType = 0;
                        sizeView.setSquareBackground(colorDrawa);
                    }
                }
            }
        });

        LayoutParams lp = (LayoutParams) bgBarView
                .getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
        lp.gravity = Gravity.BOTTOM;
        if (toolbarLayout.indexOfChild(bgBarView) < 0) {
            toolbarLayout.addView(bgBarView, lp);
            // This bar slides up 90dp, while the other bars use 70dp.
            slideIn(bgBarView, DensityUtil.dip2px(this, 90.0f));
        }
    }

    /**
     * The single teardown for every bar. Edit state ends first, then each bar is disposed where it
     * supports that, removed from its parent and nulled. The sliders live in seekBarLayout, so
     * seekBarLayout.removeAllViews below is what detaches them. barShowing, backKeyHandler and
     * blurPickPending are reset last.
     */
    protected void removeAllBars() {
        exitEditState();
        messageView.setVisibility(View.INVISIBLE);
        if (sizeEditBar != null) {
            toolbarLayout.removeView(sizeEditBar);
            sizeEditBar = null;
        }

        if (commonBar != null) {
            toolbarLayout.removeView(commonBar);
            commonBar = null;
        }

        if (effectBar != null) {
            effectBar.dispose();
            toolbarLayout.removeView(effectBar);
            effectBar = null;
        }

        if (frameBarView != null) {
            frameBarView.dispose();
            toolbarLayout.removeView(frameBarView);
            frameBarView = null;
        }

        if (bgBarView != null) {
            bgBarView.dispose();
            toolbarLayout.removeView(bgBarView);
            bgBarView = null;
        }
        if (blurSeekBar != null) {
            blurSeekBar.destroyDrawingCache();
            toolbarLayout.removeView(blurSeekBar);
            blurSeekBar = null;
        }

        if (mosaicSeekBar != null) {
            mosaicSeekBar.destroyDrawingCache();
            toolbarLayout.removeView(mosaicSeekBar);
            mosaicSeekBar = null;
        }
        if (stickerBar != null) {
            rootLayout.removeView(stickerBar);
            stickerBar.dispose();
            stickerBar = null;
            // Closing the sticker bar restores the text layer and top bar that showStickerBar hid.
            textStickerView.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
        }
        if (gradientBarView != null) {
            gradientBarView.dispose();
            toolbarLayout.removeView(gradientBarView);
            gradientBarView = null;
        }
        seekBarLayout.removeAllViews();
        barShowing = false;
        backKeyHandler = null;
        blurPickPending = false;
    }

    /**
     * Toggles the common bar. An open gradient bar also counts as open, because it replaces the
     * common bar. On opening, blurBitmap points back to sourceBitmap, and the bar's add-image
     * button stays hidden until the blur slider appears.
     */
    private void showCommonBar() {
        if (commonBar != null || gradientBarView != null) {
            removeAllBars();
            commonBar = null;
            gradientBarView = null;
            return;
        }
        removeAllBars();
        if (commonBar == null) {
            commonBar = new CommonBarView(this);
            commonBar.setOnCommonClickedListener(this);
        }
        barShowing = true;
        LayoutParams lp = (LayoutParams) commonBar
                .getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
        lp.gravity = Gravity.BOTTOM;
        if (toolbarLayout.indexOfChild(commonBar) < 0) {
            toolbarLayout.addView(commonBar, lp);
            slideIn(commonBar, DensityUtil.dip2px(this, 70f));
        }
        blurBitmap = sourceBitmap;
        commonBar.setBlurImage(blurBitmap);
        commonBar.setImgAddVisible(false);
    }

    /**
     * Written by the background, blur and mosaic callbacks with 0, 1 or 2.
     */
    int lastAdjustType;

    /**
     * Same toggle pattern as the other bars: a second tap closes everything, and the first tap
     * opens a new size-edit bar that slides in 70dp.
     */
    private void showSizeEditBar() {
        if (sizeEditBar != null) {
            removeAllBars();
            sizeEditBar = null;
            return;
        }
        removeAllBars();

        if (sizeEditBar == null) {
            sizeEditBar = new SizeEditBarView(this);
            sizeEditBar.setOnSizeEditBarViewListener(this);
        }
        LayoutParams lp = (LayoutParams) sizeEditBar
                .getLayoutParams();

        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
        lp.gravity = Gravity.BOTTOM;
        if (toolbarLayout.indexOfChild(sizeEditBar) < 0) {
            toolbarLayout.addView(sizeEditBar, lp);
            slideIn(sizeEditBar, DensityUtil.dip2px(this, 70f));
        }
    }

    /**
     * Toggle pattern for the frame bar; its choices come back through onFrameChanged.
     */
    private void showFrameBar() {
        if (frameBarView != null) {
            removeAllBars();
            frameBarView = null;
            return;
        }
        removeAllBars();

        if (frameBarView == null) {
            frameBarView = new SquareFrameBarView(this);
            frameBarView.setOnSquareFrameChangedListener(this);
        }
        LayoutParams lp = (LayoutParams) frameBarView
                .getLayoutParams();

        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
        lp.gravity = Gravity.BOTTOM;
        if (toolbarLayout.indexOfChild(frameBarView) < 0) {
            toolbarLayout.addView(frameBarView, lp);
            slideIn(frameBarView, DensityUtil.dip2px(this, 70f));
        }
    }

    /**
     * Every id except 5 turns the eyedropper off first, and 5 toggles it. barShowing becomes true
     * after any id, including 3 and 16, which only close bars, and ids with no case.
     */
    protected void onBottomBarSelected(int id) {
        switch (id) {
            case 1:
                sizeView.setStrawable(false);
                showSizeEditBar();
                break;
            case 2:
                sizeView.setStrawable(false);
                showEffectBar();
                break;
            case 3:
                sizeView.setStrawable(false);
                dismissBars();
                break;
            case 4:
                sizeView.setStrawable(false);
                showBgBar();
                break;
            case 5:
                toggleStrawable();
                break;
            case 6:
                sizeView.setStrawable(false);
                showFrameBar();
                break;
            case 7:
                sizeView.setStrawable(false);
                resetText();
                break;
            case 8:
                sizeView.setStrawable(false);
                showCommonBar();
                break;
            case 9:
                sizeView.setStrawable(false);
                showStickerEditor();
                break;
            case 16:
                sizeView.setStrawable(false);
                hideBars();
                break;
            default:
                break;
        }
        barShowing = true;

    }

    /**
     * Only RESULT_OK results are handled by the switch. Request 1 replaces the source picture, and
     * request 3 supplies a blur image. Result code 256 marks a return from the editor whatever the
     * request code was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            sizeView.setStrawable(false);
            switch (requestCode) {
                case 1:
                    handlePickResult(data);
                    break;
                case 3:
                    // When the pick has no data Uri, IntentUriUtil is tried next. If that also
                    // fails, the "data" extra bitmap becomes the blur image, and the old one is
                    // freed first unless it is sourceBitmap.
                    Uri uri = data.getData();
                    if (uri == null && data.getExtras() != null) {
                        uri = IntentUriUtil.getUriFromIntent(data);
                        if (uri == null) {
                            Bundle extras = data.getExtras();
                            if ((blurBitmap != sourceBitmap && blurBitmap != null)) {
                                if (!blurBitmap.isRecycled()) {
                                    blurBitmap.recycle();
                                    blurBitmap = null;
                                }
                            }
                            blurBitmap = (Bitmap) extras.get("data");

                            showBlurBar();
                            return;
                        }
                    }
                    if (uri != null) {
                        if ((blurBitmap != null && !blurBitmap.isRecycled())) {
                            // The old blur image is recycled when it is a separate bitmap, or when
                            // there is no source at all. The shared sourceBitmap is never recycled
                            // here.
                            if ((sourceBitmap != null && blurBitmap != sourceBitmap)) {
                                blurBitmap.recycle();
                                blurBitmap = null;
                            }
                            if (sourceBitmap == null) {
                                blurBitmap.recycle();
                                blurBitmap = null;
                            }
                        }
                        // The image is decoded at about 400 pixels, matching the 400-pixel crop
                        // that applyBlur uses.
                        final int STANDARD_SCALE_SIZE = 400;
                        blurBitmap = BitmapUtil.decodeSampledBitmap(this, uri, STANDARD_SCALE_SIZE);
                        showBlurBar();
                    } else {
                        Toast.makeText(this, "The image does not exist!", Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
            }
        }
        if (resultCode == 256) {
            returnedFromEditor = true;
        }
    }

    /**
     * Creates the 0 to 10 mosaic slider once, starting at mosaicProgress. The mosaic is reapplied
     * only when the user lets go of the slider, not while dragging. The method attaches the slider
     * if needed and applies the current value at once.
     */
    private void showMosaicBar() {
        if (mosaicSeekBar == null) {
            mosaicSeekBar = new SeekBar(this);
            mosaicSeekBar.setMax(10);
            mosaicSeekBar.setProgress(mosaicProgress);

            mosaicSeekBar.setThumb(getResources().getDrawable(R.drawable.effect_frosted_glass_seekthumb));
            mosaicSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.effect_frosted_glass_seekbar));

            mosaicSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

                public void onStopTrackingTouch(SeekBar seekBar) {
                    mosaicProgress = seekBar.getProgress();
                    applyMosaic(mosaicProgress, sourceBitmap, true, false);
                    lastAdjustType = 2;
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }
            });
        }
        ViewGroup.LayoutParams lp = mosaicSeekBar.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (seekBarLayout.indexOfChild(mosaicSeekBar) < 0) {
            seekBarLayout.addView(mosaicSeekBar, lp);
        }
        applyMosaic(mosaicProgress, sourceBitmap, true, false);
    }


    /**
     * Shows the current blur image in the common bar, then creates the 0 to 100 blur slider once.
     * Releasing the slider stores the value and blurs with it; during a drag, only reaching 0
     * redraws, which restores the unblurred crop. Attaching the slider also reveals the bar's
     * add-image button. The method ends by applying blurProgress.
     */
    private void showBlurBar() {
        if (blurBitmap != null) {
            if (commonBar != null) {
                commonBar.setBlurImage(blurBitmap);
            }
        }

        if (blurSeekBar == null) {
            blurSeekBar = new SeekBar(this);
            blurSeekBar.setMax(100);
            blurSeekBar.setProgress(blurProgress);

            blurSeekBar.setThumb(getResources().getDrawable(R.drawable.effect_frosted_glass_seekthumb));
            blurSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.effect_frosted_glass_seekbar));

            blurSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

                public void onStopTrackingTouch(SeekBar seekBar) {
                    blurProgress = seekBar.getProgress();

                    final float radius = ((float) seekBar.getProgress() / 100f);
                    applyBlur(radius);
                    lastAdjustType = 1;
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    final float radius = ((float) seekBar.getProgress() / 100f);
                    if (radius == 0) {
                        applyBlur(radius);
                    }
                    lastAdjustType = 1;

                }
            });
        }
        ViewGroup.LayoutParams lp = blurSeekBar.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (seekBarLayout.indexOfChild(blurSeekBar) < 0) {
            seekBarLayout.addView(blurSeekBar, lp);
            if (commonBar != null) {
                commonBar.setImgAddVisible(true);
            }
        }
        applyBlur(((float) blurProgress / 100f));
    }

    /**
     * Falls back to sourceBitmap when no usable blur image exists, crops to 400 by 400, and
     * retries at 200 by 200 if that fails. The radius fraction times 55 gives the pixel radius:
     * 0.2 gives 11 and 1.0 gives 55. A radius of 0 shows the crop unblurred. If no crop is
     * produced, the background is left unchanged.
     */
    private void applyBlur(float radius) {
        Bitmap bgBlurBitmap = null;
        sizeView.setStrawable(false);
        if (blurBitmap == null || blurBitmap.isRecycled())
            blurBitmap = sourceBitmap;
        int blurWidth = 400;
        int blurHeight = 400;
        bgBlurBitmap = BitmapUtil.cropBitmap(blurBitmap, blurWidth, blurHeight);
        if (bgBlurBitmap == null || bgBlurBitmap.isRecycled()) {
            if (blurBitmap != null && !blurBitmap.isRecycled()) {
                Map<String, String> map = new HashMap<String, String>();
                String key = "Blur_Crop_bgBlurBitmap_IsNull";
                String value = String.valueOf(blurBitmap.getWidth()) + "_" + String.valueOf(blurBitmap.getHeight());
                map.put(key, value);
            }

            // retry with a smaller crop
            try {
                blurWidth = 400 / 2;
                blurHeight = 400 / 2;
                bgBlurBitmap = BitmapUtil.cropBitmap(blurBitmap, blurWidth, blurHeight);

                if (bgBlurBitmap == null || bgBlurBitmap.isRecycled()) {
                    if (blurBitmap != null) {
                        Map<String, String> map = new HashMap<String, String>();
                        String key = "Blur_Crop_bgBlurBitmap_IsNull";
                        String value = String.valueOf(blurBitmap.getWidth()) + "_"
                                + String.valueOf(blurBitmap.getHeight());
                        map.put(key, value);
                    }
                }
            } catch (Exception e) {

            }
        }
        Log.i("blur", "BlurStart");
        if (radius != 0f) {
            if (bgBlurBitmap != null && !bgBlurBitmap.isRecycled()) {
                // The cast truncates, so 0.3 * 55 = 16.5 becomes 16.
                int bigradius = (int) (radius * 55);
                try {
                    bgBlurBitmap = FastBlurFilter.blur(bgBlurBitmap, bigradius, true);
                } catch (Exception e) {
                    Map<String, String> map = new HashMap<String, String>();
                    String key = "Blur_Crop_blurBitmap_Error";
                    String value = e.toString();
                    map.put(key, value);
                } catch (Throwable e) {
                    Map<String, String> map = new HashMap<String, String>();
                    String key = "Blur_Crop_blurBitmap_Error";
                    String value = e.toString();
                    map.put(key, value);
                }
            } else {
                if (blurBitmap != null) {
                    Map<String, String> map = new HashMap<String, String>();
                    String key = "Blur_Crop_blurBitmap_IsNull";
                    String value = String.valueOf(blurBitmap.getWidth()) + "_" + String.valueOf(blurBitmap.getHeight());
                    map.put(key, value);
                }
            }
        }
        Log.i("blur", "BlurEnd");
        // The background changes only when a crop exists, whether or not the blur step succeeded.
        if (bgBlurBitmap != null && !bgBlurBitmap.isRecycled()) {
            BitmapDrawable bgDrawable = new BitmapDrawable(getResources(), bgBlurBitmap);
            bgDrawable.setDither(true);
            sizeView.setSquareBackground(bgDrawable);
        }
    }

    /**
     * Raises the radius to at least 2 and crops the source to 400 plus radius, rounded down to a
     * multiple of radius, falling back to a 200-pixel crop. Example: radius 3 gives 403 - 403 % 3
     * = 402. MosaicProcessor runs with a callback that sets the result as the background and
     * computes mosaicLevel from the source's longer side.
     */
    public void applyMosaic(int radius, Bitmap bgMosaicBitmap2, boolean first, final boolean newdraw) {
        // The callback reads this flag later, so clearing it before the result arrives (as the
        // shadow toggle does) stops the intensity from being set.
        mosaicOn = first;

        if (radius < 2) {
            radius = 2;
        }

        int displaySizeLarge = 400;

        // crop size rounded to a multiple of the mosaic cell size
        int mosaicWidth = radius + displaySizeLarge;
        mosaicWidth = mosaicWidth - mosaicWidth % radius;
        Bitmap mosaicBitmap = BitmapUtil.cropBitmap(bgMosaicBitmap2, mosaicWidth, mosaicWidth);
        if (mosaicBitmap == null || mosaicBitmap.isRecycled()) {
            int mosaicSource = 200;
            mosaicWidth = radius + mosaicSource;
            mosaicWidth = mosaicWidth - mosaicWidth % radius;
            try {
                mosaicBitmap = BitmapUtil.cropBitmap(bgMosaicBitmap2, mosaicSource, mosaicSource);

                if (mosaicBitmap == null || mosaicBitmap.isRecycled()) {
                    Log.i("SquareMaker", "blurBitmap is null or isRecycled");
                    return;
                }
            } catch (Exception ex2) {

            }
        }

        MosaicProcessor.process(mosaicBitmap, radius, new MosaicProcessor.MosaicCallback() {

            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                // A null or recycled result leaves the background as it was.
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                BitmapDrawable bg2Drawable = new BitmapDrawable(getResources(), bitmap);
                bg2Drawable.setDither(true);
                int displaySizeLarge;
                if (bgMosaicBitmap2.getWidth() > bgMosaicBitmap2.getHeight())
                    displaySizeLarge = bgMosaicBitmap2.getWidth();
                else
                    displaySizeLarge = bgMosaicBitmap2.getHeight();
                // For a 1080 by 1440 source the longer side is 1440, giving an intensity of 160.
                displaySizeLarge = displaySizeLarge / 9;
                mosaicLevel = displaySizeLarge;
                sizeView.setSquareBackground(bg2Drawable);
                if (mosaicOn) {
                    // newdraw selects the two-argument setMosaicIntensity overload, passing true.
                    if (!newdraw)
                        sizeView.setMosaicIntensity(displaySizeLarge);
                    else
                        sizeView.setMosaicIntensity(displaySizeLarge, true);

                }
            }
        }, true);

    }


    /**
     * Handles size-edit items: 1 zooms in, 2 zooms out, 3 and 4 rotate by 90 and -90, 5 and 6 set
     * the reversal to 180 and 0, and 7 restores the original.
     */
    @Override
    public void onSizeEditItemClicked(int choose) {
        try {
            String keyStr = "Edit_" + String.valueOf(choose);
            String valueMap = keyStr;
            Map<String, String> map = new HashMap<String, String>();
            map.put(keyStr, valueMap);
        } catch (Exception ex) {

        }
        switch (choose) {
            case 1: {
                // Zoom steps are kept reversible. At or above 1.0, zooming in multiplies by 1.1;
                // below 0.95 it divides by 0.9, which undoes an earlier zoom-out. Example: 0.81
                // becomes 0.9, then about 1.0. Between 0.95 and 1.0, zooming in does nothing.
                if (zoomScale >= 1.0f) {
                    sizeView.zoom(1.1f);
                    zoomScale *= 1.1f;
                } else if (zoomScale < 0.95f) {
                    sizeView.zoom(1.1111112f);
                    zoomScale = zoomScale * 1.0f / 0.9f;
                }
            }
            break;
            case 2: {
                // The mirror of zooming in: at or below 1.0 it multiplies by 0.9, and above 1.05
                // it divides by 1.1, so 1.21 returns to 1.1 and then to about 1.0. Between 1.0 and
                // 1.05, zooming out does nothing.
                if (zoomScale <= 1.0f) {
                    sizeView.zoom(0.9f);
                    zoomScale *= 0.9f;
                } else if (zoomScale > 1.05f) {
                    sizeView.zoom(0.9090909f);
                    zoomScale = zoomScale * 1.0f / 1.1f;
                }
            }
            break;
            case 3:
                sizeView.setSizeRotation(90);
                break;
            case 4:
                sizeView.setSizeRotation(-90);
                break;
            case 5:
                sizeView.setSizeReversal(180);
                break;
            case 6:
                sizeView.setSizeReversal(0);
                break;
            case 7:
                sizeView.setOrignial();
                break;
        }
    }

    /**
     * Sets the new hue and redraws the background at once.
     */
    @Override
    public void onHueChanged(float scale) {
        sizeView.setHueValue(scale);
        sizeView.refreshBackground();
    }

    /**
     * invalidate redraws sizeView so the mode change shows at once.
     */
    private void toggleStrawable() {
        strawableOn = !strawableOn;
        sizeView.setStrawable(strawableOn);
        sizeView.invalidate();
    }

    private void showStickerEditor() {
        showStickerBar();
    }

    /**
     * Closes the bars before entering edit state, because removeAllBars itself calls
     * exitEditState, and then adds a new text item.
     */
    private void resetText() {
        removeAllBars();
        enterEditState();
        textManager.addText();
    }

    private void hideBars() {
        removeAllBars();
    }

    /**
     * Every top-bar click turns the eyedropper off; only type 3 renders and delivers the result.
     */
    @Override
    public void onTopBarItemClicked(int type) {
        sizeView.setStrawable(false);
        if (type == 3) {
            renderResult();
        }
    }

    /**
     * Takes the new picture's Uri from the result. If there is no Uri, an extras thumbnail is
     * accepted only when filePath is set, and then the file's Uri is used instead. Setting
     * imageLoaded to false makes the next onResume crop and load the new image.
     */
    private void handlePickResult(Intent data) {
        if (data != null) {
            imageUri = data.getData();
        } else {
            Toast.makeText(LibSquareActivity.this,
                    "Fail to get Data,Very Sorry", Toast.LENGTH_LONG).show();
            return;
        }
        if (imageUri == null) {
            if (data.getExtras() != null) {
                Bitmap bmp = (Bitmap) data.getExtras().get("data");
                if (bmp == null || filePath == null) {
                    Toast.makeText(LibSquareActivity.this,
                            "Fail to get Data,Very Sorry", Toast.LENGTH_LONG).show();
                    return;
                }
                imageUri = Uri.fromFile(new File(filePath));
                // The thumbnail is freed, because only the file at filePath is loaded.
                if (bmp != null && !bmp.isRecycled())
                    bmp.recycle();

            }
        }

        imageLoaded = false;
    }

}
