/*
 * Runs a one-photo square editor screen. It loads the picture named in the launching intent into a
 * resizable canvas view, and bottom-bar items open tool panels for size, filters, frames,
 * backgrounds, leaks, stickers, text, canvas ratio and common blur, mosaic or shadow effects.
 * Every panel opener first calls clearPanels, which removes the panel already showing, restores
 * the default margins and refits the canvas, so a new panel replaces the old one. The canvas size
 * follows imageRatio and availableHeight and is animated by animateSize. Saving exports the
 * canvas, draws the text layer over it, writes a PNG and opens the share screen.
 */
package com.miribex.instabokeh.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.filter.FilterBarView;
import com.miribex.instabokeh.levelpart.AdAnalytics;
import com.miribex.instabokeh.levelpart.AppOpenManager;
import com.miribex.instabokeh.levelpart.InterstitialAdUtil;
import com.miribex.instabokeh.share.ShareActivity;
import com.miribex.instabokeh.view.ConstRelativeLayout;
import com.miribex.instabokeh.widget.filterbar.SquareUILidowFilterView;
import com.miribex.instabokeh.widget.groupbg.ViewGroupBgNew;
import com.miribex.instabokeh.widget.leak.LeakView;
import com.miribex.instabokeh.widget.material.LibMaterialsActivity;
import com.miribex.instabokeh.widget.sticker_online.ViewStickerBarView;
import com.miribex.libsquare.activity.ActivityFather;
import com.miribex.libsquare.fx.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import com.miribex.libsquare.view.SizeViewRename;
import com.miribex.libsquare.widget.CommonBarView;
import com.miribex.libsquare.widget.GradientBarView;
import com.miribex.libsquare.widget.LibSquareBottomBar;
import com.miribex.libsquare.widget.SizeEditBarView;
import com.miribex.libsquare.widget.SquareFrameBarView;
import com.miribex.libsquare.widget.TopBar;
import com.miribex.libsquare.widget.label.ISShowTextStickerView;
import com.miribex.libsquare.widget.scale.ScaleView;
import com.cunoraz.gifview.library.GifView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import app.ads2.AdBanner;
import app.ads2.AdManager;
import analytics.Analytics;
import app.dorvaria.LocalImageRes;
import bitmapscale.BitmapScaler;
import colorpicker.OnColorChangedListener;
import bgcolor.ColorRes;
import app.config.ConfigManager;
import com.garnobex.ai.utis.FlurryEventUtils;
import blend.BlendLayerParams;
import filterstats.FilterStatsLogger;
import gradient.GradientRes;
import crop.OnBitmapCropListener2;
import crop.ImageCropper;
import image.save.ImageSaver;
import image.save.SaveCallback;
import app.leak.LeakRes;
import mosaic.MosaicProcessor;
import org.obvivex.instafilter.filter.OnFilterFinishedListener;
import org.obvivex.instafilter.filter.cpu.normal.FastBlurFilter;
import org.obvivex.instafilter.filter.gpu.GPUImageView;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.normal.GPUImageNoFilter;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.systext.TextStickerEditor;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import panel.ExtraPanel;
import app.storage.ShareImageHelper;
import display.DensityUtil;
import statusbar.StatusBarHelper;
import n2.AssetImageRes;

/**
 * Implements the listener interfaces of several of its own panels, so those panels report back to
 * this activity directly: size tools, color and hue changes, common effects, frames, top bar,
 * filter bar and gradients.
 */
public class SquarePicActivity extends ActivityFather implements SizeEditBarView.SizeEditListener, OnColorChangedListener, CommonBarView.CommonClickListener, SquareFrameBarView.SquareFrameChangedListener, TopBar.TopBarListener, FilterBarView.FilterChangeListener, GradientBarView.GradientListener {
    /**
     * Set in onCreate from the intent extras and read in onResume, which crops and loads it the
     * first time the activity resumes.
     */
    private Uri imageUri;
    private LibSquareBottomBar bottomBar;
    private FrameLayout toolbarLayout;
    private SeekBar blurSeekBar;
    private SeekBar mosaicSeekBar;
    private TextStickerEditor textController;
    /**
     * Parent of the canvas. Panels change its bottom margin, and animatePanels slides it up by
     * panelOffset together with the top bar and the ad banner.
     */
    protected FrameLayout imageContainer;
    private ImageView displayView;
    private SizeViewRename sizeView;
    private CommonBarView commonBar;
    private SquareFrameBarView frameBarView;
    private ViewStickerBarView stickerBarView;
    private ScaleView scaleView;
    private SquareUILidowFilterView filterView;
    private TextView messageText;
    protected FrameLayout topBar;
    /**
     * Distance, 75dp converted to pixels in onCreate, that the top bar, banner and image container
     * slide upward while a panel is open and back down when it closes.
     */
    protected int panelOffset;
    private GradientBarView gradientBarView;
    private SizeEditBarView sizeEditBar;
    /**
     * Guards the one-time image load in onResume. It is set before the crop starts, so a second
     * resume during cropping does not start another load.
     */
    private boolean imageLoaded = false;
    /**
     * Publishes squareMode. The observer registered in initViews marks switchButton as selected
     * whenever the canvas is not square.
     */
    private MutableLiveData squareState = new MutableLiveData();
    /**
     * True while the canvas ratio is exactly 1. updateImageLayout, toggleSquareMode and the ratio
     * panel recompute it.
     */
    boolean squareMode = true;
    ViewGroupBgNew bgView;
    /**
     * Zoom built up by the size tool's buttons. It is tracked here so that zooming the other way
     * can undo earlier steps one at a time; see onSizeToolClicked.
     */
    private float zoomScale = 1.0F;
    LeakView leakView;
    public RelativeLayout squareRoot;
    public FrameLayout flRoot;
    private GPUImageFilter noFilter;
    /**
     * Bitmap exported by the last save. The next save recycles it before exporting again, and
     * onDestroy recycles it.
     */
    Bitmap resultBitmap = null;
    private Bitmap loadedBitmap;
    private Bitmap sourceBitmap;
    private Bitmap tempBitmap;
    /**
     * Image that applyBlur shrinks and blurs into the canvas background. It is the photo itself
     * until a different picture is picked in onActivityResult. Code there that replaces it
     * recycles the old one only when it is not sourceBitmap.
     */
    private Bitmap blurSourceBitmap;
    private GPUImageView gpuImageView;
    FrameLayout seekBarContainer;

    public ISShowTextStickerView textStickerView;

    LinearLayout adBannerLayout;
    private AdBanner bannerAd;
    ExtraPanel extraPanel;
    /**
     * Tells onKeyDown whether the back key should close panels instead of showing the exit dialog.
     * clearPanels resets it to false.
     */
    public boolean panelOpen = false;
    private Context context;
    /**
     * Blur strength on the 0 to 100 slider scale. applyBlur receives it divided by 100, so the
     * default 20 becomes 0.2 and a blur radius of 11.
     */
    int blurProgress = 20;
    /**
     * Mosaic cell size on the 0 to 10 slider. applyMosaic raises anything below 2 to 2.
     */
    int mosaicProgress = 2;
    /**
     * Kind of background chosen last: 0 for an image, color or gradient, 1 for blur, 2 for mosaic.
     */
    int editMode = 0;
    /**
     * Stored by applyMosaic and cleared by the shadow option. A mosaic result that arrives later
     * sets the canvas intensity only while this is still true.
     */
    boolean mosaicOn = false;
    private String filterName = "";
    private String shotName = "";
    private String frameName = "";
    private String commonName = "";
    private boolean shadowOn = false;
    /**
     * Set by onCommonClick when a tap removed a visible blur slider. Option 2 then opens the
     * gallery instead of showing the slider again.
     */
    private boolean seekBarRemoved = false;
    /**
     * Intensity from the last completed mosaic result: a ninth of the photo's longer side.
     */
    private int mosaicIntensity = 0;
    /** Counts mosaic requests; only the latest one's result is shown. */
    private int mosaicRequest = 0;
    int filterIndex = 0;
    View switchButton;
    private boolean strawableOn = false;
    /**
     * Milliseconds used by both slideInView and animatePanels.
     */
    int animDuration = 300;
    boolean leakEnabled = false;
    boolean optionFlag = false;
    /**
     * Target width-to-height ratio of the canvas. updateImageLayout fits it into screenWidth by
     * availableHeight.
     */
    private float imageRatio = 1.0F;
    /**
     * Height the canvas may fill. initViews replaces the 720 default with getAvailableHeight, and
     * panel openers change it while they are open.
     */
    protected int availableHeight = 720;
    protected int screenWidth = 720;
    /**
     * Set to false when a background resource is chosen and back to true by any blur change.
     * showBackgroundPanel uses it to start its slider at blurProgress or at 0.
     */
    boolean useDefaultBlur = true;
    /**
     * Origin of the current background for the save analytics event: "select", "bg_" plus the
     * category, "color", "gradient" or "blur".
     */
    protected String bgSource = "";

    /**
     * Called from onCreate right after initViews, before panelOffset and the text editor are set
     * up. It is empty here so a subclass can override it.
     */
    protected void onInitHook() {
    }

    /**
     * Called immediately after onInitHook; it is also empty here.
     */
    protected void onInitHookLate() {
    }

    /**
     * Draws blurSourceBitmap, or sourceBitmap when that is missing, as the canvas background. The
     * image is scaled toward 400 by 400 (200 by 200 if that fails), blurred with radius blurAmount
     * times 55, and set as a dithered BitmapDrawable. blurAmount runs from 0 to 1, so 0.2 gives
     * radius 11. The call also turns strawable mode off on the canvas.
     */
    private void applyBlur(float blurAmount) {
        FlurryEventUtils.sendFlurryEvent("EditBottomBar", "Click", "Blur");
        sizeView.setStrawable(false);

        if (blurSourceBitmap == null || blurSourceBitmap.isRecycled()) {
            blurSourceBitmap = sourceBitmap;
        }

        Bitmap smallBitmap = BitmapScaler.scale(blurSourceBitmap, 400, 400);
        if (smallBitmap == null || smallBitmap.isRecycled()) {
            try {
                smallBitmap = BitmapScaler.scale(blurSourceBitmap, 200, 200);
            } catch (Exception e) {
            }
        }

        // A zero amount leaves the scaled copy unblurred, so the background shows sharp. If the
        // blur throws, the unblurred copy is still shown, and if both scalings failed nothing is
        // changed.
        if (blurAmount != 0.0F && smallBitmap != null && !smallBitmap.isRecycled()) {
            int blurRadius = (int) (blurAmount * 55.0F);
            try {
                smallBitmap = FastBlurFilter.blur(smallBitmap, blurRadius, true);
            } catch (Exception e) {
            }
        }

        if (smallBitmap != null && !smallBitmap.isRecycled()) {
            BitmapDrawable backgroundDrawable = new BitmapDrawable(this.getResources(), smallBitmap);
            backgroundDrawable.setDither(true);
            sizeView.setSquareBackground(backgroundDrawable);
        }
    }

    /**
     * Shows the blur slider in seekBarContainer and applies the current blur at once. A slider is
     * created only when blurSeekBar is null, and it is added only if it is not already a child, so
     * repeated calls do not stack copies. Adding it also reveals the common bar's add-image
     * button.
     */
    private void setupBlurSeekBar() {
        if (blurSourceBitmap != null && commonBar != null) {
            commonBar.setBlurImage(blurSourceBitmap);
        }

        if (blurSeekBar == null) {
            View seekBarLayout = LayoutInflater.from(this).inflate(R.layout.xml_seekbar_layout, null);
            blurSeekBar = (SeekBar) seekBarLayout.findViewById(R.id.seekbar);
            blurSeekBar.setMax(100);
            blurSeekBar.setProgress(blurProgress);
            blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    float blurAmount = (float) seekBar.getProgress() / 100.0F;
                    if (blurAmount == 0.0F) {
                        SquarePicActivity.this.applyBlur(blurAmount);
                    }
                    editMode = 1;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Stores the released value so later panels and reloads reuse the same
                    // strength.
                    blurProgress = seekBar.getProgress();
                    float blurAmount = (float) seekBar.getProgress() / 100.0F;
                    applyBlur(blurAmount);
                    editMode = 1;
                }
            });
        }

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, natural height.
        ViewGroup.LayoutParams params = blurSeekBar.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(-1, -2);
        }

        if (seekBarContainer.indexOfChild(blurSeekBar) < 0) {
            seekBarContainer.addView(blurSeekBar, params);
            if (commonBar != null) {
                commonBar.setImgAddVisible(true);
            }
        }

        applyBlur((float) blurProgress / 100.0F);
        editMode = 1;
    }

    /**
     * Shows the 0 to 10 mosaic slider and renders the mosaic at mosaicProgress straight away. Only
     * releasing the slider renders again, and it always works from sourceBitmap, not from a picked
     * blur image.
     */
    private void setupMosaicSeekBar() {
        if (mosaicSeekBar == null) {
            View seekBarLayout = LayoutInflater.from(this).inflate(R.layout.xml_seekbar_layout, null);
            mosaicSeekBar = (SeekBar) seekBarLayout.findViewById(R.id.seekbar);
            mosaicSeekBar.setMax(10);
            mosaicSeekBar.setProgress(mosaicProgress);
            mosaicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mosaicProgress = seekBar.getProgress();
                    applyMosaic(mosaicProgress, sourceBitmap, true, false);
                    editMode = 2;
                }
            });
        }

        ViewGroup.LayoutParams params = mosaicSeekBar.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(-1, -2);
        }

        if (seekBarContainer.indexOfChild(mosaicSeekBar) < 0) {
            seekBarContainer.addView(mosaicSeekBar, params);
        }

        applyMosaic(mosaicProgress, sourceBitmap, true, false);
        editMode = 2;
    }

    /**
     * Shows the entry interstitial, then asks the editor_banner manager to fill the ad_banner
     * layout. The banner that is shown is kept so onPause, onResume and onDestroy can pause,
     * resume and destroy it. Nothing happens if no manager exists under that name.
     */
    private void loadBannerAd() {
        InterstitialAdUtil.showAdForPoint(this, "enter");
        AdManager bannerManager = AdManager.getInstance("editor_banner");
        if (bannerManager != null) {
            bannerManager.show2(this, 10000L, (ViewGroup) this.findViewById(R.id.ad_banner), new AdManager.ShowCallback() {
                @Override
                public void onShown(AdBanner ad) {
                    SquarePicActivity.this.bannerAd = ad;
                }

                @Override
                public void reloadAd() {
                }

                @Override
                public void showFail(int errorCode) {
                }
            });
        }
    }

    /**
     * Animates the canvas view from its current size to endWidth by endHeight. Only one dimension
     * is animated (width when isWidthBased, height otherwise), and the other is derived on each
     * frame from the end ratio, so the in-between frames already have the final shape. Example:
     * ending at 1080 by 720 and width-based, the ratio is 1.5, so a frame at width 900 gets height
     * 600. The top margin is forced to 0 on every frame.
     */
    private void animateSize(int startWidth, int startHeight, int endWidth, int endHeight, boolean isWidthBased) {
        final float aspectRatio = (float) endWidth / (float) endHeight;
        ValueAnimator animator = isWidthBased ? ValueAnimator.ofInt(startWidth, endWidth) : ValueAnimator.ofInt(startHeight, endHeight);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sizeView.getLayoutParams();

                if (!isWidthBased) {
                    params.width = (int) ((float) value * aspectRatio);
                    params.height = value;
                } else {
                    params.width = value;
                    params.height = (int) ((float) value / aspectRatio);
                }

                params.topMargin = 0;
                sizeView.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * Default canvas height with no panel open: the screen height minus 255dp. Panel openers
     * compute their own value from other reserves, ranging from 220dp to 330dp.
     */
    private int getAvailableHeight() {
        return DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 255.0F);
    }

    /**
     * Builds the text editor over text_root and the canvas's text sticker view. It then links the
     * editor's sticker view and the canvas's sticker layer to each other in both directions, so
     * both work on the same stickers. It must run after initViews, which assigns sizeView.
     * Committing an edit calls enterEditState and cancelling calls exitEditState.
     */
    private void initTextSticker() {
        FrameLayout textRoot = (FrameLayout) this.findViewById(com.miribex.libsquare.R.id.text_root);
        this.textStickerView = this.sizeView.getShowTextStickerView();
        this.textController = new TextStickerEditor(textRoot, this.textStickerView, "instabokeh");
        StatusBarHelper.apply(this);
        this.textController.setEditStateListener(new TextStickerEditor.EditStateListener() {
            @Override
            public void onEditCommitted() {
                SquarePicActivity.this.enterEditState();
            }

            @Override
            public void onEditCancelled() {
                SquarePicActivity.this.exitEditState();
            }
        });
        this.textController.getStickerView().setStickerCanvasView(this.sizeView.getStickerCanvasView());
        this.sizeView.getStickerCanvasView().setStickerCallBack(this.textController.getStickerView());
    }

    /**
     * Asks before leaving the screen. The positive button carries the cancel text and only
     * dismisses. The negative button carries the yes text; it shows the back interstitial and
     * finishes unless the activity is already finishing, then logs the back event to both
     * analytics services.
     */
    private void showBackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getResources().getString(R.string.com_back_title));
        builder.setMessage(this.getResources().getString(R.string.com_back_message));
        builder.setPositiveButton(this.getResources().getString(R.string.com_back_canel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(this.getResources().getString(R.string.com_back_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (!SquarePicActivity.this.isFinishing()) {
                    InterstitialAdUtil.showAdForPoint(SquarePicActivity.this, "back");
                    SquarePicActivity.this.finish();
                }

                FirebaseAnalytics.getInstance(SquarePicActivity.this).logEvent("effect_back", (Bundle) null);
                FlurryEventUtils.sendFlurryEvent("SquarePicActivity", "funnel", "Back");
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * strawableOn changes only here. Other actions call setStrawable(false) on the canvas directly
     * and leave this field as it was.
     */
    private void toggleStrawable() {
        this.strawableOn = !this.strawableOn;
        this.sizeView.setStrawable(this.strawableOn);
        this.sizeView.invalidate();
    }

    /**
     * Opens the common effects bar when neither it nor the gradient bar is showing. Otherwise it
     * closes whatever panel is open and drops both bars, so a second tap on the item closes the
     * bar.
     */
    private void toggleCommonBar() {
        if (commonBar == null && gradientBarView == null) {
            clearPanels();

            if (commonBar == null) {
                commonBar = new CommonBarView(this);
                commonBar.setOnCommonClickedListener(this);
            }

            panelOpen = true;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) commonBar.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(-1, -2);
            }
            params.gravity = Gravity.BOTTOM;

            if (toolbarLayout.indexOfChild(commonBar) < 0) {
                toolbarLayout.addView(commonBar, params);
                slideInView(commonBar, DensityUtil.dip2px(this, 70.0F));
            }

            // Opening the bar points the blur source back at the photo itself. It also hides the
            // add-image button until a blur slider is shown again.
            blurSourceBitmap = sourceBitmap;
            commonBar.setBlurImage(blurSourceBitmap);
            commonBar.setImgAddVisible(false);

        } else {
            clearPanels();
            commonBar = null;
            gradientBarView = null;
        }
    }

    /**
     * Opens the size tool bar. It raises the image margin to 120dp, refits the canvas to the
     * screen height minus 220dp, slides the top views up and adds the bar at the bottom of
     * squareRoot. clearPanels at the start drops any earlier bar, so a new one is built each time.
     */
    private void showEditPanel() {
        FlurryEventUtils.sendFlurryEvent("EditBottomBar", "Click", "Edit");
        clearPanels();

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
        imageParams.bottomMargin = DensityUtil.dip2px(this, 120.0F);

        availableHeight = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 220.0F);
        updateImageLayout();
        animatePanels(0.0F, -panelOffset);

        if (sizeEditBar == null) {
            sizeEditBar = new SizeEditBarView(this);
            sizeEditBar.setOnSizeEditBarViewListener(this);
        }
        RelativeLayout rootLayout = this.squareRoot;
        rootLayout.addView(sizeEditBar);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sizeEditBar.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(-1, -2);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        slideInView(sizeEditBar, DensityUtil.dip2px(this, 70.0F));
    }

    /**
     * Opens the filter list at the last chosen position, using a 130dp margin and a 230dp reserve.
     * Choosing a filter stores its position for the next opening, logs its intensity and category,
     * and applies it to the canvas as BlendLayerParams. Confirming closes the panel and slides the
     * top views back down.
     */
    private void showFilterPanel() {
        clearPanels();
        panelOpen = true;
        FlurryEventUtils.sendFlurryEvent("EditBottomBar", "Click", "Filter");

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
        imageParams.bottomMargin = DensityUtil.dip2px(this, 130.0F);

        availableHeight = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 230.0F);
        updateImageLayout();
        animatePanels(0.0F, -panelOffset);

        filterView = new SquareUILidowFilterView(this, filterIndex);
        filterView.setTitleVisiblie(0);

        filterView.setOnSquareUiFilterToolBarViewListener(new SquareUILidowFilterView.SquareUiFilterToolBarViewListener() {
            @Override
            public void onSureClicked() {
                clearPanels();
                animatePanels(-panelOffset, 0.0F);
            }

            @Override
            public void onFilterSelected(WBRes filterRes, int position, int intensity, String category) {
                filterIndex = position;
                new FilterStatsLogger(SquarePicActivity.this, intensity, category);

                sizeView.setFilter((BlendLayerParams) filterRes, new OnFilterFinishedListener() {
                    @Override
                    public void postFinished() {
                    }
                });
            }
        });
        this.squareRoot.addView(filterView);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) filterView.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(-1, -2);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        slideInView(filterView, DensityUtil.dip2px(this, 170.0F));
    }

    /**
     * Closes any panel, enters edit state and starts a new text in the text editor. The editor's
     * commit and cancel callbacks end the edit state.
     */
    private void showTextPanel() {
        FlurryEventUtils.sendFlurryEvent("EditBottomBar", "Click", "Text");
        clearPanels();
        this.enterEditState();
        this.textController.startNewText();
    }

    private void showNonePanel() {
        clearPanels();
    }

    private void showStickerMenu() {
        FlurryEventUtils.sendFlurryEvent("EditBottomBar", "Click", "Sticker");
        this.showStickerPanel();
    }

    /**
     * Receives the cropped photo from onResume. The same bitmap becomes the canvas picture,
     * sourceBitmap, loadedBitmap and blurSourceBitmap, so it must stay unrecycled while any of
     * them is in use. The default blurred background is then drawn from it.
     */
    private void onBitmapLoaded(Bitmap bitmap) {
        this.sizeView.setPictureImageBitmap(bitmap);
        this.sizeView.setSizeScaleEnable(true);
        this.messageText.setVisibility(View.INVISIBLE);
        this.sourceBitmap = bitmap;
        this.loadedBitmap = bitmap;
        this.blurSourceBitmap = bitmap;
        this.imageLoaded = true;
        applyBlur((float) this.blurProgress / 100.0F);
    }

    /**
     * Plays a view animation from translationY pixels below the view's place up to its place, over
     * animDuration. Only the drawing moves, not the layout position.
     */
    protected void slideInView(View view, int translationY) {
        Animation slideIn = new TranslateAnimation(0.0F, 0.0F, (float) translationY, 0.0F);
        slideIn.setDuration((long) this.animDuration);
        view.startAnimation(slideIn);
    }

    /**
     * A second tap on the frame item closes the bar. Otherwise any panel is closed and a new frame
     * bar slides in at the bottom of the toolbar area. Frame picks arrive in onFrameSelected.
     */
    private void toggleFrameBar() {
        if (frameBarView != null) {
            clearPanels();
            frameBarView = null;
            return;
        }

        clearPanels();

        if (frameBarView == null) {
            frameBarView = new SquareFrameBarView(this);
            frameBarView.setOnSquareFrameChangedListener(this);
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameBarView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(-1, -2);
        }
        params.gravity = Gravity.BOTTOM;

        if (toolbarLayout.indexOfChild(frameBarView) < 0) {
            toolbarLayout.addView(frameBarView, params);
            slideInView(frameBarView, DensityUtil.dip2px(this, 70.0F));
        }
    }

    /**
     * Fits a canvas of imageRatio into screenWidth by availableHeight and animates the view to it.
     * If the image ratio is wider than the space, the width is filled; otherwise the height is.
     * With a space 1080 wide and 1500 high (ratio 0.72), a ratio of 1 gives 1080 by 1080 and a
     * ratio of 0.5 gives 750 by 1500. squareMode is republished as true only when imageRatio is
     * exactly 1.
     */
    protected void updateImageLayout() {
        float availableWidth = (float) screenWidth;
        float availableHeight = (float) this.availableHeight;
        float availableRatio = availableWidth / availableHeight;

        this.squareMode = (this.imageRatio == 1.0F);
        this.squareState.setValue(this.squareMode);

        int newWidth, newHeight;
        if (this.imageRatio > availableRatio) {
            newWidth = this.screenWidth;
            newHeight = (int) ((float) newWidth / this.imageRatio);
        } else {
            newHeight = this.availableHeight;
            newWidth = (int) ((float) newHeight * this.imageRatio);
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.sizeView.getLayoutParams();
        int currentWidth = params.width;
        int currentHeight = params.height;

        // Whether width or height is animated depends on the photo's own shape, not on the target
        // ratio. Without a usable photo the ratio stays 1, which picks height.
        float imageAspectRatio = 1.0F;
        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            imageAspectRatio = (float) this.sourceBitmap.getWidth() / (float) this.sourceBitmap.getHeight();
        }

        animateSize(currentWidth, currentHeight, newWidth, newHeight, imageAspectRatio > 1.0F);
    }

    /**
     * Switches the canvas between a square and the photo's own ratio. From square it fits the
     * photo ratio in the same way as updateImageLayout. From a non-square canvas it makes a
     * square. imageRatio is set from the resulting size so that later refits keep it. Any failure
     * is swallowed, such as having no photo yet, which throws before anything changes.
     */
    void toggleSquareMode() {
        try {
            float imageAspectRatio = (float) sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();
            availableHeight = getAvailableHeight();
            float viewAspectRatio = (float) screenWidth / (float) availableHeight;

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
            int currentWidth = params.width;
            int currentHeight = params.height;
            boolean isWidthBased = imageAspectRatio > 1.0F;

            int newWidth, newHeight;
            if (squareMode) {
                // leave the square canvas and fit the image's own aspect ratio
                if (imageAspectRatio > viewAspectRatio) {
                    newWidth = screenWidth;
                    newHeight = (int) ((float) newWidth / imageAspectRatio);
                } else {
                    newHeight = availableHeight;
                    newWidth = (int) ((float) newHeight * imageAspectRatio);
                }
            } else {
                // The square's side is the screen width, or the available height when the space is
                // wider than tall. Example: a space 1080 wide and 1500 high gives a 1080 square.
                newWidth = viewAspectRatio > 1.0F ? availableHeight : screenWidth;
                newHeight = newWidth;
            }

            imageRatio = (float) newWidth / (float) newHeight;
            animateSize(currentWidth, currentHeight, newWidth, newHeight, isWidthBased);
            if (squareMode) {
                sizeView.setDisplayType2(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            }

            squareMode = !squareMode;
            squareState.setValue(squareMode);
            sizeView.refreshImage();
        } catch (Exception e) {
        }
    }

    /**
     * Opens the canvas ratio picker: 180dp high, full screen width, at the bottom of squareRoot.
     * Each ratio change refits the canvas in the same way as updateImageLayout but against the
     * default available height. It also sets imageRatio and squareMode and switches the picture to
     * fit-to-screen.
     */
    private void showScalePanel() {
        clearPanels();
        FlurryEventUtils.sendFlurryEvent("EditBottomBar", "Click", "Canvas");

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
        imageParams.bottomMargin = DensityUtil.dip2px(this, 130.0F);

        availableHeight = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 230.0F);
        updateImageLayout();
        animatePanels(0.0F, -panelOffset);

        scaleView = new ScaleView(this, imageRatio);
        scaleView.setListener(new ScaleView.ScaleListener() {
            @Override
            public void onConfirm() {
                clearPanels();
                animatePanels(-panelOffset, 0.0F);
            }

            @Override
            public void onRatioChanged(float ratio) {
                if (sizeView == null) {
                    return;
                }

                availableHeight = getAvailableHeight();
                screenWidth = DensityUtil.getScreenWidth(SquarePicActivity.this);
                float viewAspectRatio = (float) screenWidth / (float) availableHeight;

                // -1 means the original image ratio
                if (ratio == -1.0F) {
                    // Example: a 4000 by 3000 photo gives a ratio of about 1.333. This needs
                    // sourceBitmap to be loaded.
                    ratio = (float) sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();
                }

                squareMode = (ratio == 1.0F);
                squareState.setValue(squareMode);
                imageRatio = ratio;

                int newWidth, newHeight;
                if (ratio > viewAspectRatio) {
                    newWidth = screenWidth;
                    newHeight = (int) ((float) newWidth / ratio);
                } else {
                    newHeight = availableHeight;
                    newWidth = (int) ((float) newHeight * ratio);
                }

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
                int currentWidth = params.width;
                int currentHeight = params.height;

                float imageAspectRatio = 1.0F;
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    imageAspectRatio = (float) sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();
                }

                animateSize(currentWidth, currentHeight, newWidth, newHeight, imageAspectRatio > 1.0F);
                sizeView.setDisplayType2(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            }
        });

        // A click listener makes the panel clickable, so taps on it are taken by the panel and do
        // not reach the views behind it.
        scaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        int panelHeight = DensityUtil.dip2px(this, 180.0F);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scaleView.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(-1, panelHeight);
        }

        params.width = DensityUtil.getScreenWidth(this);
        params.height = panelHeight;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        scaleView.setLayoutParams(params);
        squareRoot.addView(scaleView);
        slideInView(scaleView, panelHeight);
    }

    /**
     * Shows the progress dialog and writes the bitmap as a PNG through ImageSaver, with
     * SaveDIR.PICTURES and the "instabokeh" name. When a Uri comes back it opens the share screen
     * with it. On error, or with a null Uri, only the dialog is dismissed.
     */
    private void saveBitmapToGallery(Bitmap bitmap) {
        showProcessDialog();
        FirebaseAnalytics.getInstance(this).logEvent("effect_save", (Bundle) null);

        ImageSaver.saveBitmap(getApplicationContext(), bitmap, SaveDIR.PICTURES, "instabokeh", Bitmap.CompressFormat.PNG, new SaveCallback() {
            @Override
            public void onSaved(Uri savedUri) {
                dismissProcessDialog();
                if (savedUri != null) {
                    openShareActivity(savedUri);
                }
                overridePendingTransition(0, 0);
            }

            @Override
            public void onError(Exception e) {
                dismissProcessDialog();
            }
        });
    }

    /**
     * Logs one share event for each frame, filter and shot name that is set, and one background
     * event for bgSource. New users get the _new event names. Any logging exception is swallowed
     * so that saving still runs. It then exports the canvas at the configured save size, draws the
     * text layer stretched over the whole export and saves the result.
     */
    private void saveAndShare() {
        try {
            FlurryEventUtils.sendFlurryEvent("SquarePicActivity", "funnel", "Save");
            HashMap<String, String> eventData;

            if (frameName != null && frameName != "") {
                eventData = new HashMap<>();
                eventData.put("FrameUse", frameName);
                if (AdAnalytics.isNewUser) {
                    Analytics.logEvent("share_new", eventData);
                } else {
                    Analytics.logEvent("share", eventData);
                }
            }

            if (filterName != null && filterName != "") {
                eventData = new HashMap<>();
                eventData.put("FilterUse", filterName);
                if (AdAnalytics.isNewUser) {
                    Analytics.logEvent("share_new", eventData);
                } else {
                    Analytics.logEvent("share", eventData);
                }
            }

            if (shotName != null && shotName != "") {
                eventData = new HashMap<>();
                eventData.put("ShotUse", shotName);
                if (AdAnalytics.isNewUser) {
                    Analytics.logEvent("share_new", eventData);
                } else {
                    Analytics.logEvent("share", eventData);
                }
            }

            if (!TextUtils.isEmpty(bgSource)) {
                eventData = new HashMap<>();
                eventData.put("BgUse", bgSource);
                if (AdAnalytics.isNewUser) {
                    Analytics.logEvent("Square_new", eventData);
                } else {
                    Analytics.logEvent("Square", eventData);
                }
            }
        } catch (Exception e) {
        }

        // Only the previous export is recycled here; the canvas content is untouched.
        int maxSize = ConfigManager.getInstance().getDisplay().getSaveSize();
        if (resultBitmap != null) {
            if (!resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }
            resultBitmap = null;
        }

        try {
            resultBitmap = sizeView.exportBitmap(maxSize);
            Canvas canvas = new Canvas(resultBitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // The text layer is scaled from its own size onto the full export and is recycled
            // after drawing. When it is null, the export is saved without it.
            Bitmap stickerBitmap = textController.getResultBitmap();
            if (stickerBitmap != null) {
                canvas.drawBitmap(stickerBitmap, new Rect(0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight()), new RectF(0.0F, 0.0F, (float) resultBitmap.getWidth(), (float) resultBitmap.getHeight()), null);
                if (!stickerBitmap.isRecycled()) {
                    stickerBitmap.recycle();
                }
            }
        } catch (Exception | OutOfMemoryError e2) {
            System.gc();
            // Retry at smaller sizes: maxSize 2000 tries 1800, then 1620. These retries draw the
            // sticker layer too.
            int reducedSize = ConfigManager.getInstance().getDisplay().getSaveSize() * 9 / 10;
            try {
                resultBitmap = sizeView.exportBitmap(reducedSize);
                drawTextLayer(resultBitmap);
            } catch (OutOfMemoryError e) {
                System.gc();
                reducedSize = ConfigManager.getInstance().getDisplay().getSaveSize() * 9 / 10 * 9 / 10;
                try {
                    resultBitmap = sizeView.exportBitmap(reducedSize);
                    drawTextLayer(resultBitmap);
                } catch (OutOfMemoryError e3) {
                    dismissProcessDialog();
                    return;
                }
            }
        }
        saveBitmapToGallery(resultBitmap);
    }

    /**
     * Does the same drawing as the first attempt in saveAndShare, for the retries. It scales the
     * text layer onto the whole target and recycles the layer even when the target is null.
     */
    private void drawTextLayer(Bitmap target) {
        Bitmap stickerBitmap = textController.getResultBitmap();
        if (stickerBitmap != null && target != null) {
            Canvas canvas = new Canvas(target);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(stickerBitmap, new Rect(0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight()), new RectF(0.0F, 0.0F, (float) target.getWidth(), (float) target.getHeight()), null);
        }
        if (stickerBitmap != null && !stickerBitmap.isRecycled()) {
            stickerBitmap.recycle();
        }
    }

    /**
     * Common option 0. It turns off strawable mode, shadow and mosaic intensity, and sets a white
     * background (-1 is opaque white in ARGB). squareColor is kept in step with the background,
     * and the shadow button is updated.
     */
    private void resetEffects() {
        sizeView.setStrawable(false);
        sizeView.setShadow(0);
        sizeView.setMosaicIntensity(0);
        shadowOn = false;

        ColorDrawable whiteBackground = new ColorDrawable(-1);
        sizeView.squareColor = -1;
        sizeView.setSquareBackground(whiteBackground);

        if (commonBar != null) {
            commonBar.updateShadow(shadowOn);
        }
    }

    /**
     * Moves the top bar, banner and image container together with property animations, so their
     * translationY stays at toY afterwards. Openers pass 0 to -panelOffset and closers pass
     * -panelOffset to 0. Calling the closing form when nothing was raised first jumps the views up
     * to -panelOffset.
     */
    protected void animatePanels(float fromY, float toY) {
        View[] views = new View[]{topBar, adBannerLayout, imageContainer};
        for (View view : views) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
            animator.setDuration((long) animDuration).setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
    }

    /**
     * Builds a mosaic background from bitmap, usually sourceBitmap. enable is stored in mosaicOn
     * before the work starts, and animate chooses the animated intensity setter. A scaled square
     * copy goes to MosaicProcessor with mosaicSize as the cell size. The callback sets the result
     * as the background and the intensity to a ninth of the original's longer side; for example,
     * 1800 by 1200 gives 200.
     */
    public void applyMosaic(int mosaicSize, Bitmap bitmap, boolean enable, boolean animate) {
        mosaicOn = enable;

        if (mosaicSize < 2) {
            mosaicSize = 2;
        }

        // scale to a multiple of the mosaic size just above 400
        int baseDim = mosaicSize + 400 - 400 % mosaicSize;

        // baseDim from the line above: size 2 gives 402, size 3 gives 402 because 400 % 3 is 1,
        // size 7 gives 406, and size 10 gives 410.
        Bitmap smallBitmap = BitmapScaler.scale(bitmap, baseDim, baseDim);
        // If that scaling fails, a 200 by 200 copy is tried. If that also fails, the method logs
        // and returns without touching the background.
        if (smallBitmap == null || smallBitmap.isRecycled()) {
            try {
                int remainder = 200 % mosaicSize;
                smallBitmap = BitmapScaler.scale(bitmap, 200, 200);
                if (smallBitmap == null || smallBitmap.isRecycled()) {
                    Log.i("SquareMaker", "blurBitmap is null or isRecycled");
                    return;
                }
            } catch (Exception e) {
            }
        }

        final Bitmap originalBitmap = bitmap;
        final int request = ++mosaicRequest;
        MosaicProcessor.process(smallBitmap, mosaicSize, new MosaicProcessor.MosaicCallback() {
            @Override
            public void onSuccess(Bitmap result) {
                // an earlier size that finishes later must not replace the newer one
                if (request == mosaicRequest && result != null && !result.isRecycled()) {
                    BitmapDrawable drawable = new BitmapDrawable(SquarePicActivity.this.getResources(), result);
                    drawable.setDither(true);
                    int maxDim = originalBitmap.getWidth() > originalBitmap.getHeight() ? originalBitmap.getWidth() : originalBitmap.getHeight();
                    int intensity = maxDim / 9;
                    SquarePicActivity.this.mosaicIntensity = intensity;
                    sizeView.setSquareBackground(drawable);

                    // The latest request's result replaces the background, but the view's
                    // intensity is only set while mosaic stays enabled; mosaicOn may be cleared
                    // before this async callback runs.
                    if (mosaicOn) {
                        if (!animate) {
                            sizeView.setMosaicIntensity(intensity);
                        } else {
                            sizeView.setMosaicIntensity(intensity, true);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        }, true);
    }

    /**
     * Starts the share screen with the saved image Uri in the "uri" extra.
     */
    void openShareActivity(Uri imageUri) {
        Intent shareIntent = new Intent(this, ShareActivity.class);
        shareIntent.putExtra("uri", imageUri);
        startActivity(shareIntent);
    }

    /**
     * Shows the loading overlay and its animated hint image. onKeyDown treats a visible overlay as
     * the first thing the back key closes.
     */
    protected void showDownloadAnim() {
        findViewById(R.id.download_anim).setVisibility(View.VISIBLE);
        ((GifView) findViewById(R.id.load_p_hint_image)).setVisibility(View.VISIBLE);
    }

    protected void hideDownloadAnim() {
        findViewById(R.id.download_anim).setVisibility(View.GONE);
        ((GifView) findViewById(R.id.load_p_hint_image)).setVisibility(View.GONE);
    }

    /**
     * Close callback of the common bar. clearPanels already removes and drops commonBar and
     * gradientBarView, so the toggleCommonBar that follows finds both null and adds a new common
     * bar.
     */
    @Override
    public void onClose() {
        clearPanels();
        sizeView.setStrawable(false);
        toggleCommonBar();
    }

    /**
     * Handles the common bar options by position: 0 reset, 1 strawable toggle, 2 blur slider or
     * gallery pick, 3 gradient bar toggle, 4 shadow toggle, 5 display type toggle, 6 mosaic.
     * Before any option, a visible blur or mosaic slider is removed. Whether a blur slider was
     * removed is kept in seekBarRemoved for option 2.
     */
    @Override
    public void onCommonClick(int position) {
        if (blurSeekBar != null) {
            seekBarRemoved = true;
            blurSeekBar.destroyDrawingCache();
            seekBarContainer.removeView(blurSeekBar);
            if (commonBar != null) {
                commonBar.setImgAddVisible(false);
            }
            blurSeekBar = null;
        } else {
            seekBarRemoved = false;
        }

        if (mosaicSeekBar != null) {
            mosaicSeekBar.destroyDrawingCache();
            seekBarContainer.removeView(mosaicSeekBar);
            if (commonBar != null) {
                commonBar.setImgAddVisible(false);
            }
            blurSeekBar = null;
        }

        commonName = "Common_" + position;

        if (position == 0) {
            resetEffects();
        }

        if (position == 1) {
            toggleStrawable();
        } else if (position == 2) {
            sizeView.setStrawable(false);
            // The blur slider was showing and has just been removed, so the gallery opens with
            // request code 3 to pick another blur image; otherwise the slider is shown. Example:
            // the first tap shows the slider and the second tap opens the gallery.
            if (blurSourceBitmap != null && seekBarRemoved) {
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 3);
            } else {
                setupBlurSeekBar();
            }
        } else if (position == 3) {
            sizeView.setStrawable(false);
            if (gradientBarView != null) {
                clearPanels();
                gradientBarView = null;
                return;
            }

            clearPanels();
            if (gradientBarView == null) {
                gradientBarView = new GradientBarView(this, null);
                gradientBarView.setOnGradientBgChangedListener(this);
            }

            panelOpen = true;
            // Marks the bottom bar state as COMMON while the gradient bar takes the common bar's
            // place in the toolbar area.
            bottomBar.state = LibSquareBottomBar.BottomBarState.COMMON;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gradientBarView.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(-1, -2);
            }
            params.gravity = Gravity.BOTTOM;

            if (toolbarLayout.indexOfChild(gradientBarView) < 0) {
                toolbarLayout.addView(gradientBarView, params);
            }
        } else if (position == 4) {
            sizeView.setStrawable(false);
            mosaicOn = false;
            // Shadow toggles between 15 and 0. mosaicOn is cleared first, so a mosaic result still
            // in progress will not set its intensity.
            if (!shadowOn) {
                sizeView.setShadow(15);
                shadowOn = true;
            } else {
                sizeView.setShadow(0);
                shadowOn = false;
            }

            if (commonBar != null) {
                commonBar.updateShadow(shadowOn);
            }
        } else if (position == 5) {
            sizeView.setStrawable(false);
            // The button follows the type after the toggle: FIT_TO_SCREEN shows false and any
            // other type shows true.
            sizeView.toggleDisplayType();

            if (sizeView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN) {
                if (commonBar != null) {
                    commonBar.updateScaleType(false);
                }
            } else {
                if (commonBar != null) {
                    commonBar.updateScaleType(true);
                }
            }
        } else if (position == 6) {
            // Starts a size 2 mosaic, then setupMosaicSeekBar starts a second one at
            // mosaicProgress; once both finish, the second one's result is what remains. The
            // intensity set here is the value stored by the last completed mosaic result, which is
            // 0 before the first one.
            applyMosaic(2, sourceBitmap, true, false);
            sizeView.setStrawable(false);
            setupMosaicSeekBar();
            sizeView.setMosaicIntensity(this.mosaicIntensity);
            sizeView.setShadow(0);
            shadowOn = false;

            if (commonBar != null) {
                commonBar.updateShadow(false);
            }
        }
    }

    /**
     * Looks up views and wires the square switch, bottom bar, back and OK buttons. It gives the
     * GPU view a no-op filter and sizes the canvas as a square using the smaller of the screen
     * width and the available height. It must run before anything reads sizeView, imageContainer
     * or the panel containers.
     */
    protected void initViews() {
        squareRoot = (RelativeLayout) findViewById(R.id.square_root);
        flRoot = (FrameLayout) findViewById(R.id.fl_root);
        adBannerLayout = (LinearLayout) findViewById(R.id.ad_banner);

        switchButton = findViewById(R.id.square_switch);
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SquarePicActivity.this.toggleSquareMode();
            }
        });

        displayView = (ImageView) findViewById(R.id.display);
        topBar = (FrameLayout) findViewById(R.id.topbar);
        toolbarLayout = (FrameLayout) findViewById(com.miribex.libsquare.R.id.toolbar);
        seekBarContainer = (FrameLayout) findViewById(com.miribex.libsquare.R.id.seekbarlayout);
        messageText = (TextView) findViewById(com.miribex.libsquare.R.id.txtmessage);
        bottomBar = (LibSquareBottomBar) findViewById(com.miribex.libsquare.R.id.libsquare_bottom_bar);
        bottomBar.setOnBottomBarListener(new LibSquareBottomBar.BottomBarListener() {
            @Override
            public void onBottomItemClick(int itemId) {
                SquarePicActivity.this.onBottomMenuClicked(itemId);
            }
        });

        imageContainer = (FrameLayout) findViewById(R.id.image_container);
        gpuImageView = (GPUImageView) findViewById(R.id.editor);
        gpuImageView.setBackgroundColor(getResources().getColor(R.color.dark_color));
        noFilter = new GPUImageNoFilter();
        gpuImageView.setFilter(noFilter);

        sizeView = (SizeViewRename) findViewById(R.id.size);
        sizeView.setOnClickListener(new NoOpClickListener());

        availableHeight = getAvailableHeight();
        screenWidth = DensityUtil.getScreenWidth(this);

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
        imageParams.bottomMargin = DensityUtil.dip2px(this, 90.0F);

        FrameLayout.LayoutParams viewParams = (FrameLayout.LayoutParams) sizeView.getLayoutParams();
        // Example: a screen 1080 wide with 1500 pixels available gives a 1080 square. In landscape
        // the height sets the side.
        if (availableHeight > screenWidth) {
            viewParams.width = screenWidth;
            viewParams.height = screenWidth;
        } else {
            viewParams.width = availableHeight;
            viewParams.height = availableHeight;
        }

        squareState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSquare) {
                SquarePicActivity.this.switchButton.setSelected(!isSquare);
            }
        });
        // Pushes the current value at once so the switch starts in the right state.
        squareState.setValue(squareMode);
        findViewById(R.id.top_back_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SquarePicActivity.this.showBackDialog();
            }
        });
        findViewById(R.id.top_ok_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SquarePicActivity.this.saveAndShare();
            }
        });
    }

    /**
     * Shows the progress dialog while the frame is applied and keeps the frame name for save
     * analytics. The dialog closes when the canvas reports that the border is done.
     */
    @Override
    public void onFrameSelected(WBRes res) {
        showProcessDialog();
        frameName = "Frame_" + res.getName();

        sizeView.setBorder(res, new OnFilterFinishedListener() {
            @Override
            public void postFinished() {
                SquarePicActivity.this.dismissProcessDialog();
            }
        });
    }

    /**
     * Size tool actions: 1 zoom in, 2 zoom out, 3 and 4 rotate by 90 either way, 5 and 6 set the
     * reversal to 180 or 0, 7 restore. Steps are 1.1 above a scale of 1 and 0.9 below it, and a
     * step back divides out the last step. Example: two zoom-outs reach 0.81, and two zoom-ins
     * return through 0.9 to 1.0. A scale between 0.95 and 1 (for zoom in), or between 1 and 1.05
     * (for zoom out), matches neither branch, so the tap does nothing.
     */
    @Override
    public void onSizeToolClicked(int position) {
        switch (position) {
            case 1:
                if (zoomScale >= 1.0F) {
                    sizeView.zoom(1.1F);
                    zoomScale *= 1.1F;
                } else if (zoomScale < 0.95F) {
                    sizeView.zoom(1.1111112F);
                    zoomScale = zoomScale * 1.0F / 0.9F;
                }
                break;
            case 2:
                if (zoomScale <= 1.0F) {
                    sizeView.zoom(0.9F);
                    zoomScale *= 0.9F;
                } else if (zoomScale > 1.05F) {
                    sizeView.zoom(0.9090909F);
                    zoomScale = zoomScale * 1.0F / 1.1F;
                }
                break;
            case 3:
                sizeView.setSizeRotation(90.0F);
                break;
            case 4:
                sizeView.setSizeRotation(-90.0F);
                break;
            case 5:
                sizeView.setSizeReversal(180.0F);
                break;
            case 6:
                sizeView.setSizeReversal(0.0F);
                break;
            case 7:
                sizeView.setOrignial();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the background panel in flRoot with a 160dp margin and a 260dp reserve, passing
     * isAddMode on. Its slider starts at blurProgress while useDefaultBlur is true, otherwise at
     * 0. Scroll start and end show and hide the loading overlay through sizeView.post. The first
     * group opens the gallery with request code 3 and records bgSource as "select".
     */
    public void showBackgroundPanel(boolean isAddMode) {
        clearPanels();

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
        imageParams.bottomMargin = DensityUtil.dip2px(this, 160.0F);

        availableHeight = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 260.0F);
        updateImageLayout();
        animatePanels(0.0F, -panelOffset);

        bgView = new ViewGroupBgNew(this, isAddMode);

        if (useDefaultBlur) {
            bgView.setSeekBarProgress(blurProgress);
        } else {
            bgView.setSeekBarProgress(0);
        }

        bgView.setOnViewBgItemChangeListener(new ViewGroupBgNew.ViewBgItemChangeListener() {
            @Override
            public void onScrollStart() {
                if (sizeView != null) {
                    sizeView.post(new Runnable() {
                        @Override
                        public void run() {
                            SquarePicActivity.this.showDownloadAnim();
                        }
                    });
                }
            }

            @Override
            public void onScrollEnd() {
                if (sizeView != null) {
                    sizeView.post(new Runnable() {
                        @Override
                        public void run() {
                            SquarePicActivity.this.hideDownloadAnim();
                        }
                    });
                }
            }

            @Override
            public void onFirstGroupSelected() {
                AppOpenManager.appOpenEnabled = false;
                try {
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    SquarePicActivity.this.startActivityForResult(intent, 3);
                    bgSource = "select";
                } catch (Exception e) {
                }
            }

            @Override
            public void onSureClicked() {
                clearPanels();
                animatePanels(-panelOffset, 0.0F);
            }

            @Override
            public void onRotationChanged(float rotation) {
                sizeView.setHueValue(rotation);
                sizeView.refreshColorFilter();
            }

            // Applies a chosen background; a null resource is ignored. Local images are copied
            // into a new LocalImageRes with the same file name, location type and fit type. ONLINE
            // images are decoded from that file here on the calling thread, while others load
            // through the listener. TITLE fit repeats the bitmap as tiles. Colors also set
            // squareColor, and gradients reapply the color filter. useDefaultBlur becomes false.
            @Override
            public void onResSelected(WBRes res, String category) {
                if (res == null) {
                    return;
                }

                commonName = category;
                useDefaultBlur = false;
                // The previous image resource is cleared first; only the LocalImageRes branch sets
                // a new one.
                sizeView.setWbImageRes(null);

                if (res instanceof LocalImageRes) {
                    bgSource = "bg_" + category;
                    sizeView.setHueValue(0.0F);

                    WBImageRes localRes = (WBImageRes) res;
                    WBImageRes imageRes = new LocalImageRes();
                    imageRes.setContext(SquarePicActivity.this);
                    imageRes.setImageFileName(localRes.getImageFileName());

                    if (localRes.getImageType() == WBRes.LocationType.ASSERT) {
                        imageRes.setImageType(WBRes.LocationType.ASSERT);
                    } else if (localRes.getImageType() == WBRes.LocationType.CACHE) {
                        imageRes.setImageType(WBRes.LocationType.CACHE);
                    } else if (localRes.getImageType() == WBRes.LocationType.ONLINE) {
                        imageRes.setImageType(WBRes.LocationType.ONLINE);
                    }

                    if (localRes.getFitType() == WBImageRes.FitType.TITLE) {
                        imageRes.setFitType(WBImageRes.FitType.TITLE);
                    } else if (localRes.getFitType() == WBImageRes.FitType.SCALE) {
                        imageRes.setFitType(WBImageRes.FitType.SCALE);
                    }

                    sizeView.setWbImageRes(imageRes);

                    if (imageRes.getImageType() == WBRes.LocationType.ONLINE) {
                        Bitmap bitmap = BitmapFactory.decodeFile(imageRes.getImageFileName());
                        if (bitmap != null && !bitmap.isRecycled()) {
                            BitmapDrawable drawable = new BitmapDrawable(SquarePicActivity.this.getResources(), bitmap);
                            if (imageRes.getFitType() == WBImageRes.FitType.TITLE) {
                                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            }
                            drawable.setDither(true);
                            editMode = 0;
                            sizeView.setSquareBackground(drawable);
                        }
                    } else {
                        imageRes.getImageBitmap(SquarePicActivity.this, new WBImageRes.ImageLoadListener() {
                            @Override
                            public void onImageLoaded(Bitmap bitmap) {
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    BitmapDrawable drawable = new BitmapDrawable(SquarePicActivity.this.getResources(), bitmap);
                                    if (imageRes.getFitType() == WBImageRes.FitType.TITLE) {
                                        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                                        drawable.setDither(true);
                                        editMode = 0;
                                        sizeView.setSquareBackgroundTitle(drawable);
                                    } else {
                                        drawable.setDither(true);
                                        editMode = 0;
                                        sizeView.setSquareBackground(drawable);
                                    }
                                }
                            }

                            @Override
                            public void onImageLoadFailed() {
                            }
                        });
                    }
                } else if (res instanceof ColorRes) {
                    ColorRes colorRes = (ColorRes) res;
                    int color = colorRes.getColorValue();
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    sizeView.squareColor = color;
                    editMode = 0;
                    sizeView.setSquareBackground(colorDrawable);
                    bgSource = "color";
                } else if (res instanceof GradientRes) {
                    GradientRes gradientRes = (GradientRes) res;
                    GradientDrawable gradientDrawable = gradientRes.getGradientDrawable();
                    sizeView.setSquareBackground(gradientDrawable);
                    editMode = 0;
                    sizeView.refreshColorFilter();
                    bgSource = "gradient";
                }
            }

            // Slider change in the panel. A picked blur image is kept if one is usable, and
            // sourceBitmap is used only when none is. The blur is then redrawn and the strength
            // stored.
            @Override
            public void onBlurChanged(int progress) {
                blurProgress = progress;
                float blurAmount = (float) blurProgress / 100.0F;

                if (blurSourceBitmap == null || blurSourceBitmap.isRecycled()) {
                    blurSourceBitmap = sourceBitmap;
                }
                applyBlur(blurAmount);

                editMode = 1;
                useDefaultBlur = true;
            }

            // Unlike onBlurChanged, this always goes back to blurring the photo: a different blur
            // image is replaced by sourceBitmap, and bgSource becomes "blur".
            @Override
            public void onLevelChanged(int level) {
                blurProgress = level;
                float blurAmount = (float) blurProgress / 100.0F;

                if (blurSourceBitmap != null && !blurSourceBitmap.isRecycled() && blurSourceBitmap != sourceBitmap) {
                    blurSourceBitmap = sourceBitmap;
                }
                applyBlur(blurAmount);

                editMode = 1;
                useDefaultBlur = true;
                bgSource = "blur";
            }
        });

        // The panel goes into flRoot, not squareRoot, and clearPanels removes it from there.
        flRoot.addView(bgView);
        FrameLayout.LayoutParams bgParams = (FrameLayout.LayoutParams) bgView.getLayoutParams();
        if (bgParams == null) {
            bgParams = new FrameLayout.LayoutParams(-1, -2);
        }
        bgParams.gravity = Gravity.BOTTOM;
        slideInView(bgView, DensityUtil.dip2px(this, 210.0F));
    }

    /**
     * Color picker callback that sets a plain color background. Unlike the color resource path, it
     * leaves squareColor and editMode unchanged.
     */
    @Override
    public void onColorChanged(int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        sizeView.setSquareBackground(colorDrawable);
    }

    /**
     * Hue callback: stores the hue on the canvas and reapplies its color filter.
     */
    @Override
    public void onRotationChanged(float rotation) {
        sizeView.setHueValue(rotation);
        sizeView.refreshColorFilter();
    }

    /**
     * Confirmation from a panel: closes the panels and slides the top views back down.
     */
    @Override
    public void onSureClicked() {
        clearPanels();

        if (stickerBarView != null) {
            squareRoot.removeView(stickerBarView);
            stickerBarView.destroy();
            stickerBarView = null;
        }

        animatePanels(-panelOffset, 0.0F);
    }

    /**
     * Routes bottom bar items: 1 size tools, 2 filters, 4 background, 6 frame bar toggle, 7 text,
     * 8 canvas ratio, 9 stickers, 16 close panels, 17 leaks, 18 background in add mode after
     * redrawing the blur, 19 common bar toggle. Items that open full panels hide the square
     * switch, and clearPanels shows it again.
     */
    protected void onBottomMenuClicked(int itemId) {
        switch (itemId) {
            case 1:
                sizeView.setStrawable(false);
                showEditPanel();
                switchButton.setVisibility(View.GONE);
                break;
            case 2:
                sizeView.setStrawable(false);
                showFilterPanel();
                switchButton.setVisibility(View.GONE);
                break;
            case 4:
                sizeView.setStrawable(false);
                showBackgroundPanel(false);
                switchButton.setVisibility(View.GONE);
                FlurryEventUtils.sendFlurryEvent("EditBottomBar", "Click", "Background");
                break;
            case 6:
                sizeView.setStrawable(false);
                toggleFrameBar();
                break;
            case 7:
                sizeView.setStrawable(false);
                showTextPanel();
                switchButton.setVisibility(View.GONE);
                break;
            case 8:
                sizeView.setStrawable(false);
                showScalePanel();
                switchButton.setVisibility(View.GONE);
                break;
            case 9:
                sizeView.setStrawable(false);
                showStickerMenu();
                switchButton.setVisibility(View.GONE);
                break;
            case 16:
                sizeView.setStrawable(false);
                showNonePanel();
                break;
            case 17:
                showLeakPanel();
                break;
            case 18:
                applyBlur((float) blurProgress / 100.0F);
                editMode = 1;
                useDefaultBlur = true;
                showBackgroundPanel(true);
                break;
            case 19:
                sizeView.setStrawable(false);
                toggleCommonBar();
                break;
            default:
                break;
        }

        // This is set after every item, including 16, whose clearPanels has just cleared it. The
        // next back press therefore closes panels and slides the top views back before the exit
        // dialog can appear.
        panelOpen = true;
    }

    /**
     * Filter bar callback. It keeps the filter name for save analytics and applies the effect,
     * with the progress dialog shown until it finishes.
     */
    @Override
    public void onFilterChanged(WBRes worldEffect, String category, int position, int offset) {
        showProcessDialog();
        filterName = "Filter_" + worldEffect.getName();

        sizeView.setFilter(worldEffect, new OnFilterFinishedListener() {
            @Override
            public void postFinished() {
                dismissProcessDialog();
            }
        });
    }

    /**
     * Handles the gallery pick with request code 3 as a new blur source; other results skip that
     * handling. The Uri comes from getData, then from ShareImageHelper. With neither, a bitmap in
     * the "data" extra is used as it is. A Uri is cropped with 400 as the size limit and then
     * blurred, and a failed crop shows a toast. An old picked blur image is recycled before it is
     * replaced, but sourceBitmap never is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && sizeView != null) {
            sizeView.setStrawable(false);
            if (requestCode == 3 && data != null) {
                Uri imageUri = data.getData();
                if (imageUri == null && data.getExtras() != null) {
                    imageUri = ShareImageHelper.getResultUri(this, data);
                    if (imageUri == null) {
                        Bundle extras = data.getExtras();
                        if (blurSourceBitmap != sourceBitmap && blurSourceBitmap != null && !blurSourceBitmap.isRecycled()) {
                            blurSourceBitmap.recycle();
                            blurSourceBitmap = null;
                        }
                        blurSourceBitmap = (Bitmap) extras.get("data");
                        applyBlur((float) blurProgress / 100.0F);
                        return;
                    }
                }

                if (imageUri != null) {
                    if (blurSourceBitmap != null && !blurSourceBitmap.isRecycled()) {
                        if (sourceBitmap != null && blurSourceBitmap != sourceBitmap) {
                            blurSourceBitmap.recycle();
                            blurSourceBitmap = null;
                        }
                        if (sourceBitmap == null) {
                            blurSourceBitmap.recycle();
                            blurSourceBitmap = null;
                        }
                    }
                    showProcessDialog();
                    ImageCropper.crop(this, imageUri, 400, new OnBitmapCropListener2() {
                        @Override
                        public void onBitmapCropFinish(Bitmap bitmap) {
                            try {
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    blurSourceBitmap = bitmap;
                                    // The redraw, toast and dialog changes go through
                                    // runOnUiThread, so they run on the UI thread whichever thread
                                    // delivers the crop.
                                    SquarePicActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            SquarePicActivity.this.applyBlur((float) SquarePicActivity.this.blurProgress / 100.0F);
                                            SquarePicActivity.this.dismissProcessDialog();
                                        }
                                    });
                                } else {
                                    SquarePicActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(SquarePicActivity.this.getApplicationContext(), "The image does not exist!", Toast.LENGTH_LONG).show();
                                            SquarePicActivity.this.dismissProcessDialog();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    Toast.makeText(this, "The image does not exist!", Toast.LENGTH_LONG).show();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the layout, initializes the views and hooks, then sets panelOffset and the text editor.
     * It reads the photo Uri from the SelectPicturePath extra, falling back to uri. Without one it
     * shows a toast and finishes; otherwise it logs the show event and loads ads. The photo itself
     * is loaded in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_activity_size);
        context = this;

        initViews();
        onInitHook();
        onInitHookLate();

        panelOffset = DensityUtil.dip2px(this, 75.0F);
        initTextSticker();

        Intent intent = getIntent();
        imageUri = (Uri) intent.getParcelableExtra("SelectPicturePath");
        if (imageUri == null) {
            imageUri = (Uri) intent.getParcelableExtra("uri");
        }

        if (imageUri == null) {
            Toast.makeText(this, "load image failed", Toast.LENGTH_LONG).show();
            finish();
        } else {
            try {
                Class.forName("android.os.AsyncTask");
            } catch (Throwable e) {
            }

            FlurryEventUtils.sendFlurryEvent("SquarePicActivity", "funnel", "Show");
            loadBannerAd();
        }
    }

    /**
     * Closes the panels, destroys the banner and recycles the bitmaps. sourceBitmap, loadedBitmap
     * and usually blurSourceBitmap are one object, so each is checked with isRecycled before it is
     * recycled. The canvas releases its own bitmaps through clearBitmaps before sourceBitmap is
     * recycled.
     */
    @Override
    protected void onDestroy() {
        clearPanels();

        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = null;

        if (loadedBitmap != null && !loadedBitmap.isRecycled()) {
            loadedBitmap.recycle();
        }

        sizeView.clearBitmaps();

        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        sourceBitmap = null;

        if (tempBitmap != null) {
            if (!tempBitmap.isRecycled()) {
                tempBitmap.recycle();
            }
            tempBitmap = null;
        }

        if (resultBitmap != null) {
            if (!resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }
            resultBitmap = null;
        }

        if (blurSourceBitmap != null && !blurSourceBitmap.isRecycled()) {
            blurSourceBitmap.recycle();
            blurSourceBitmap = null;
        }

        if (stickerBarView != null) {
            stickerBarView.destroy();
            stickerBarView = null;
        }

        super.onDestroy();
    }

    /**
     * The back key works in this order: first it hides a visible loading overlay and releases the
     * sticker bar's current page; next it closes an open panel; otherwise it shows the exit
     * dialog. The back key is always consumed, and other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById(R.id.download_anim).getVisibility() == View.VISIBLE) {
                findViewById(R.id.download_anim).setVisibility(View.GONE);
                if (stickerBarView != null) {
                    stickerBarView.releaseCurrentPage();
                }
                return true;
            }

            sizeView.setStrawable(false);
            if (panelOpen) {
                clearPanels();
                animatePanels(-panelOffset, 0.0F);
                return true;
            }

            showBackDialog();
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
     * Loads the photo on the first resume only: it crops imageUri to the configured load size,
     * then onBitmapLoaded sets it up and the dialog closes. Every resume also hides the text
     * editor, resumes the banner and calls the interstitial helper.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!imageLoaded) {
            imageLoaded = true;
            showProcessDialog();
            int maxSize = ConfigManager.getInstance().getDisplay().getLoadSize(this);
            ImageCropper.crop(this, imageUri, maxSize, new OnBitmapCropListener2() {
                @Override
                public void onBitmapCropFinish(Bitmap bitmap) {
                    SquarePicActivity.this.onBitmapLoaded(bitmap);
                    SquarePicActivity.this.dismissProcessDialog();
                }
            });
        }

        if (textController != null) {
            textController.hideEditor();
        }

        if (bannerAd != null) {
            bannerAd.resume();
        }

        InterstitialAdUtil.showInterstitial(this);
    }

    /**
     * Top bar item 3 saves and shares, and item 4 asks before leaving. Both turn strawable mode
     * off first.
     */
    @Override
    public void onTopBarClicked(int position) {
        sizeView.setStrawable(false);
        if (position == 3) {
            saveAndShare();
        } else if (position == 4) {
            showBackDialog();
        }
    }

    /**
     * A listener that does nothing. It is set on the canvas in initViews, making the canvas
     * clickable so it takes taps without acting on them.
     */
    protected class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Gradient bar selection: resets the hue to 0 and sets the gradient as the background. res
     * must be a GradientRes or the cast throws.
     */
    @Override
    public void onGradientSelected(WBRes res) {
        sizeView.setHueValue(0.0F);
        GradientRes gradientRes = (GradientRes) res;
        GradientDrawable gradientDrawable = gradientRes.getGradientDrawable();
        editMode = 0;
        sizeView.setSquareBackground(gradientDrawable);
    }

    /**
     * Rotating a gradient keeps the current hue and reapplies the color filter after the new
     * drawable is set.
     */
    @Override
    public void onGradientRotated(WBRes res) {
        GradientRes gradientRes = (GradientRes) res;
        GradientDrawable gradientDrawable = gradientRes.getGradientDrawable();
        sizeView.setSquareBackground(gradientDrawable);
        editMode = 0;
        sizeView.refreshColorFilter();
    }

    /**
     * Opens the leak panel at the bottom of flRoot, 165dp high, with the 120dp margin and 220dp
     * reserve. A newly selected leak starts at rotation 0 and strength 100. Later rotation and
     * strength changes adjust it on the canvas.
     */
    public void showLeakPanel() {
        FlurryEventUtils.sendFlurryEvent("EditBottomBar", "Click", "Leak");
        clearPanels();

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
        imageParams.bottomMargin = DensityUtil.dip2px(this, 120.0F);

        availableHeight = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 220.0F);
        updateImageLayout();
        animatePanels(0.0F, -panelOffset);

        leakView = new LeakView(this);
        leakView.setOnLeakItemClick(new LeakView.LeakListener() {
            @Override
            public void onRotationChanged(float rotation) {
                sizeView.setLeakRotate(rotation, new OnFilterFinishedListener() {
                    @Override
                    public void postFinished() {
                    }
                });
            }

            @Override
            public void onSureClicked() {
                clearPanels();
                animatePanels(-panelOffset, 0.0F);
            }

            @Override
            public void onLeakSelected(LeakRes leakItem) {
                leakItem.setRotation(0.0F);
                leakItem.setStrength(100);
                sizeView.setLeak(leakItem, new OnFilterFinishedListener() {
                    @Override
                    public void postFinished() {
                    }
                });
            }

            @Override
            public void onStrengthChanged(int strength) {
                sizeView.setLeakStrength(strength, new OnFilterFinishedListener() {
                    @Override
                    public void postFinished() {
                    }
                });
            }
        });

        this.flRoot.addView(leakView);

        int panelHeight = DensityUtil.dip2px(this, 165.0F);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) leakView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(-1, panelHeight);
        }

        params.height = panelHeight;
        params.gravity = Gravity.BOTTOM;
        leakView.setLayoutParams(params);
        slideInView(leakView, panelHeight);
    }

    /**
     * Opens the sticker bar in squareRoot with the largest reserve (a 230dp margin and 330dp) and
     * enters edit state so stickers can be placed. Tapping a sticker loads its image and adds it
     * to the text sticker view; if 10 stickers already exist, a toast is shown instead. The bar's
     * refresh and selection-cleared callbacks show and hide the loading overlay.
     */
    public void showStickerPanel() {
        clearPanels();
        enterEditState();
        panelOpen = true;

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
        imageParams.bottomMargin = DensityUtil.dip2px(this, 230.0F);

        availableHeight = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 330.0F);
        updateImageLayout();
        animatePanels(0.0F, -panelOffset);

        stickerBarView = new ViewStickerBarView(this);
        stickerBarView.setOnStickerItemClickListener(new ViewStickerBarView.OnStickerItemClickListener() {
            @Override
            public void onStickerRefresh() {
                View view = textStickerView;
                if (view != null) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            SquarePicActivity.this.showDownloadAnim();
                        }
                    });
                }
            }

            @Override
            public void onStickerClick(WBRes res, int position, String name) {
                // res must be an AssetImageRes; any other type throws on the cast.
                AssetImageRes stickerRes = (AssetImageRes) res;
                stickerRes.getImageBitmap(SquarePicActivity.this, new WBImageRes.ImageLoadListener() {
                    @Override
                    public void onImageLoaded(Bitmap result) {
                        if (textStickerView.getStickerCount() >= 10) {
                            String toastText = getResources().getString(R.string.max_sticker_toast);
                            Toast.makeText(SquarePicActivity.this, toastText, Toast.LENGTH_LONG).show();
                            return;
                        }
                        textStickerView.addTextSticker(result, name);
                    }

                    @Override
                    public void onImageLoadFailed() {
                        Toast.makeText(SquarePicActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onStickerSelectionCleared() {
                View view = textStickerView;
                if (view != null) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            SquarePicActivity.this.hideDownloadAnim();
                        }
                    });
                }
            }

            @Override
            public void onMoreStickersClick() {
                Intent intent = new Intent(SquarePicActivity.this, LibMaterialsActivity.class);
                intent.putExtra("mode", 1);
                intent.putExtra("index", 0);
                startActivity(intent);
            }

            @Override
            public void onConfirmClick() {
                clearPanels();
                animatePanels(-panelOffset, 0.0F);
            }
        });

        // When the bar asks for a layout clear and squareRoot is a ConstRelativeLayout, the view
        // is passed to its clearLayoutChain; with any other layout nothing happens.
        stickerBarView.setCleanLayoutState(new ViewStickerBarView.CleanLayoutListener() {
            @Override
            public void onClearLayout(View view) {
                RelativeLayout rootLayout = squareRoot;
                if (rootLayout instanceof ConstRelativeLayout) {
                    ((ConstRelativeLayout) rootLayout).clearLayoutChain(view);
                }
            }
        });

        squareRoot.addView(stickerBarView);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerBarView.getLayoutParams();
        // 270dp is used here only as the slide-in distance.
        int panelHeight = DensityUtil.dip2px(this, 270.0F);
        if (params == null) {
            params = new RelativeLayout.LayoutParams(-1, -2);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        slideInView(stickerBarView, panelHeight);
    }

    /**
     * Shared teardown for every panel. It restores the 90dp image margin and the default available
     * height, refits the canvas, shows the square switch and leaves edit state. It then removes
     * each panel that exists from its parent, releasing those with release methods. It does not
     * slide the top views back; confirm handlers and onKeyDown call animatePanels(-panelOffset, 0)
     * after it.
     */
    protected void clearPanels() {
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
        imageParams.bottomMargin = DensityUtil.dip2px(this, 90.0F);

        availableHeight = getAvailableHeight();
        updateImageLayout();
        switchButton.setVisibility(View.VISIBLE);
        exitEditState();
        messageText.setVisibility(View.INVISIBLE);

        if (sizeEditBar != null) {
            squareRoot.removeView(sizeEditBar);
            sizeEditBar = null;
        }

        if (commonBar != null) {
            toolbarLayout.removeView(commonBar);
            commonBar = null;
        }

        if (filterView != null) {
            squareRoot.removeView(filterView);
            filterView.release();
            filterView = null;
        }

        if (leakView != null) {
            flRoot.removeView(leakView);
            leakView = null;
        }

        if (frameBarView != null) {
            frameBarView.release();
            toolbarLayout.removeView(frameBarView);
            frameBarView = null;
        }

        if (bgView != null) {
            flRoot.removeView(bgView);
            bgView = null;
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

        if (gradientBarView != null) {
            gradientBarView.releaseAdapter();
            toolbarLayout.removeView(gradientBarView);
            gradientBarView = null;
        }

        if (scaleView != null) {
            squareRoot.removeView(scaleView);
            scaleView = null;
        }

        if (stickerBarView != null) {
            squareRoot.removeView(stickerBarView);
            stickerBarView.destroy();
            stickerBarView = null;
        }

        // The blur and mosaic sliders are added to seekBarContainer, so this call is what detaches
        // them from the screen.
        seekBarContainer.removeAllViews();
        panelOpen = false;
        extraPanel = null;
        seekBarRemoved = false;
    }
}
