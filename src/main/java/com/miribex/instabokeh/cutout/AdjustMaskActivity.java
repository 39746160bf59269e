package com.miribex.instabokeh.cutout;

import app.download.AnalyticsEvents;
import app.download.BitmapBounds;
import app.download.HttpHelper;
import app.download.ManualAdjustDialog;
import app.download.MaskCacheUtils;
import app.download.NetworkUtils;
import app.download.RsaUtils;
import app.download.SessionCache;
import app.download.SharedBitmap;
import app.download.TaskExecutors;
import app.download.TimeoutTask;
import app.download.ToastUtils;

import crop.ImageCropper;
import crop.OnBitmapCropListener2;

import display.DensityUtil;

import utils.LogUtil;

import analytics.Analytics;

import threading.ThreadUtil;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.miribex.instabokeh.R;
import com.miribex.instabokeh.cutout.util.CutoutPicRect;
import com.miribex.instabokeh.cutout.util.TouchGoneImageView;
import com.miribex.instabokeh.levelpart.AdAnalytics;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.obvivex.instafilter.filter.gpu.core.GPUImage;
import org.obvivex.instafilter.filter.gpu.newfilter.GPUImageGaussianBlurFilter;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.json.JSONObject;

public class AdjustMaskActivity extends FragmentActivityTemplate {
    public Bitmap srcBitmap = null;
    public Bitmap resultBitmap = null;
    private boolean hasResult = false;
    private Bitmap scaledBitmap = null;
    private boolean recycleOnDestroy = true;
    private int brushStyle = 0;
    private TimeoutTask cutoutTimeout;
    boolean moveMode = false;
    boolean hasPerson = false;
    ImageView oriView;
    ImageView gifView;
    View okContainer;
    View moveButton;
    View addButton;
    View undoButton;
    View redoButton;
    View subButton;
    View currentMode = null;
    int canvasSize = 1680;
    TextView maskTextView;
    View maskView;
    private ConstraintLayout manualPanel;
    private ImageView loadHintImage;
    private View loadHintView;
    private Uri imageUri;
    private boolean isAdjustMode = false;
    private TouchGoneImageView adjustPromptView;
    SplashContainerView splashView;
    CutRes effectRes;
    private TouchGoneImageView gestureHintView;
    View showCutButton;
    View nopicToast;
    View nopicToastSure;
    public static boolean showNoPicToast = true;
    private okhttp3.Call recognizeCall;
    private int loadSize;
    private SeekBar brushWidthSeekBar;


    private void selectCutMode() {
        if (showCutButton.isSelected())
            return;

        if(splashView != null)splashView.setShowResultMode(true);

        AnalyticsEvents.logCutoutFunction(this, "BeCut");
        resetModes();
        onModeDeselected(currentMode);
        showCutButton.setSelected(true);
        onModeChanged(showCutButton);

        currentMode = showCutButton;
        animateManualPanel(false);
    }

    private void showGestureHint()
    {
        if(getSharedPreferences("SplashCfg", MODE_PRIVATE).getInt("ShowPrompt_Gesture_1",0) == 0)
        {
            SharedPreferences.Editor editor = getSharedPreferences("SplashCfg", MODE_PRIVATE).edit();
            editor.putInt("ShowPrompt_Gesture_1", 1);
            editor.commit();
            if(gestureHintView== null)
                gestureHintView = findViewById(R.id.gesture_hint);
            gestureHintView.setImageResource(R.drawable.icon_gesture_hint);
            gestureHintView.setVisibility(View.VISIBLE);
        }
    }

    private void showAdjustPrompt() {
        if (adjustPromptView == null)
            adjustPromptView = (TouchGoneImageView) findViewById(R.id.adjust_prompt_imageview);
        int h_t = DensityUtil.getScreenWidth(AdjustMaskActivity.this) - DensityUtil.dip2px(AdjustMaskActivity.this, 162f);
        int pad = (DensityUtil.getScreenWidth(AdjustMaskActivity.this) - DensityUtil.dip2px(AdjustMaskActivity.this, 130f)) / 2;
        adjustPromptView.setPadding(pad, h_t, 0, 0);
        adjustPromptView.setITouchGone(new TouchGoneImageView.OnGoneListener() {
            @Override
            public void onGone() {
                showGestureHint();
            }
        });
        adjustPromptView.setImageResource(R.drawable.cut_splash_prompt_icon);
        adjustPromptView.setVisibility(View.VISIBLE);
        /* 开始动画 */
        TranslateAnimation animation = new TranslateAnimation(100.0f, -100.0f, 0.0f, 100.0f);
        animation.setDuration(1000);//设置动画持续时间
        animation.setRepeatCount(5);//设置重复次数
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);//如果不加这个，动画将不会停在终点
        adjustPromptView.startAnimation(animation);
    }

    private void showExitDialog() {
        ManualAdjustDialog dialog = new ManualAdjustDialog(this);
        dialog.show();
    }

    private void selectEraserMode() {
        if (subButton.isSelected())
            return;

        AnalyticsEvents.logCutoutFunction(this, "Eraser");
        resetModes();
        onModeDeselected(currentMode);
        if (splashView != null) {
            splashView.setAddMode(false);
            splashView.showPointer();
        }
        subButton.setSelected(true);
        onModeChanged(subButton);
        currentMode = subButton;
        animateManualPanel(true);
    }

    private void selectManualMode() {
        if (addButton.isSelected())
            return;

        AnalyticsEvents.logCutoutFunction(this,"Manual");
        resetModes();
        onModeDeselected(currentMode);
        if (splashView != null) {
            splashView.setAddMode(true);
            splashView.showPointer();
        }
        addButton.setSelected(true);
        onModeChanged(addButton);
        currentMode = addButton;
        animateManualPanel(true);
    }

    private void animateManualPanel(boolean show) {
        if (manualPanel != null) {
            int disly = 48;
            disly = DensityUtil.dip2px(AdjustMaskActivity.this, disly);
            TranslateAnimation ta = null;
            AlphaAnimation aa = null;
            AnimationSet set = new AnimationSet(true);
            if (show && manualPanel.getVisibility() != View.VISIBLE) {
                ta = new TranslateAnimation(0, 0, disly, 0);
                aa = new AlphaAnimation(0f, 1.0f);
            } else if (!show && manualPanel.getVisibility() == View.VISIBLE) {
                ta = new TranslateAnimation(0, 0, 0, disly);
                aa = new AlphaAnimation(1.0f, 0f);
            }
            if (aa != null) {
                set.addAnimation(ta);
                set.addAnimation(aa);
                set.setDuration(200);
                manualPanel.startAnimation(set);
            }
            manualPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void applyResult() {
        // check result available at first
        if ((resultBitmap == null || resultBitmap.isRecycled()) && !isAdjustMode) {
            maskView.setVisibility(View.VISIBLE);
            okContainer.setVisibility(View.INVISIBLE);
            if (srcBitmap == null || srcBitmap.isRecycled()) {
                return;
            }
            TaskExecutors.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    String fullPath = MaskCacheUtils.getCacheDir(AdjustMaskActivity.this) + MaskCacheUtils.getMaskDataName(imageUri.getPath());
                    File fcache = new File(fullPath);
                    if (fcache.exists()) {
                        try {
                            Bitmap b = BitmapFactory.decodeFile(fullPath);
                            if (b != null && !b.isRecycled()) {
                                if (resultBitmap != null && !resultBitmap.isRecycled()) {
                                    resultBitmap.recycle();
                                }
                                resultBitmap = b;
                                hasResult = true;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        maskView.setVisibility(View.GONE);
                                        okContainer.setVisibility(View.VISIBLE);
                                        if (splashView != null) {
                                            splashView.setSrcBitmap(srcBitmap, resultBitmap, canvasSize);
                                        }
                                        restoreSelection();
                                        showGestureHint();
                                    }
                                });
                                return;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    if (scaledBitmap == null || scaledBitmap.isRecycled()) {
                        if(srcBitmap == null || srcBitmap.isRecycled()) {
                            finish();
                            return;
                        }
                        int tw = srcBitmap.getWidth() / scaleFactor;
                        int th = srcBitmap.getHeight() / scaleFactor;
                        scaledBitmap = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888);
                        android.graphics.Canvas c = new android.graphics.Canvas(scaledBitmap);
                        Rect src = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
                        Rect dst = new Rect(0, 0, tw, th);
                        c.drawBitmap(srcBitmap, src, dst, null);
                    }

                    requestCutout(scaledBitmap);
                }
            });
            return;
        }
        maskView.setVisibility(View.GONE);
        if (isAdjustMode && (resultBitmap == null || resultBitmap.isRecycled())) {
            resultBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            hasResult = false;
        }
        okContainer.setVisibility(View.VISIBLE);
        if (splashView != null) {
            oriView.setImageBitmap(null);
            oriView.setVisibility(View.GONE);
            splashView.setSrcBitmap(srcBitmap, resultBitmap, canvasSize);
        }
        checkNoPicResult(true);
        restoreSelection();
        showGestureHint();
    }

    private void onModeDeselected(View currentMode) {

    }

    private void onModeChanged(View mode) {

    }

    private void onCutoutFailed() {
        if (loadHintView != null) {
            loadHintView.setVisibility(View.GONE);
        }
        if (loadHintImage != null) {
            loadHintImage.setImageDrawable(null);
        }

        oriView.setImageBitmap(null);
        oriView.setVisibility(View.GONE);

        showAdjustPrompt();
        ToastUtils.show(AdjustMaskActivity.this, "AI Recognized Failed,Use your fingers to slide in the cut paster area you want", Toast.LENGTH_SHORT);

        if (isAdjustMode) {
            restoreSelection();
        } else {
            selectManualMode();
        }
        if (srcBitmap == null || srcBitmap.isRecycled()) {
            return;
        }

        if (resultBitmap == null || resultBitmap.isRecycled()) {
            resultBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            hasResult = false;
        }
        maskView.setVisibility(View.GONE);
        okContainer.setVisibility(View.VISIBLE);
        if (splashView != null) {
            splashView.setSrcBitmap(srcBitmap, resultBitmap, canvasSize);
            splashView.setAddMode(true);
        }
    }

    public static String getEndpointUrl() {
        return new String(Base64.decode(
                ("aHR0cHM6Ly9ib2tlaC5zcXVhcmVwaWMxLmNvbS9BZF9saWJyYXJ5L3B1YmxpYy9hbmQvQm94U25hcC9nZXRTZWdtZW50").getBytes(), Base64.DEFAULT
        ));
    }

    private void restoreSelection() {
        // check data available
        if (SessionCache.getInstance().getLayers() == null
                && SessionCache.getInstance().getMasks() == null
                && SessionCache.getInstance().getHistory() == null) {
            return;
        }

        if (SessionCache.getInstance().getMasks().size() > 0) {
            if(redoButton != null) redoButton.setSelected(true);
        }
        if (SessionCache.getInstance().getLayers().size() > 0) {
            if(undoButton != null) undoButton.setSelected(true);
        }

        if (splashView != null) {
            // set mode to ADD
            splashView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectManualMode();
                }
            }, 100);

            splashView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    splashView.undo();
                }
            }, 200);
        }
    }

    private void bindTopButtons() {
        // check result button, save result, jump to effect activity
        View okContainer = findViewById(R.id.top_ok_container);
        okContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashView != null) {
                    // check result or splash data is available
                    if (!hasResult && !splashView.hasMask()) {
                        ToastUtils.show(AdjustMaskActivity.this, "Recognized Failed,Use your fingers to slide in the cut paster area you want", Toast.LENGTH_SHORT);
                        showAdjustPrompt();
                        return;
                    }
                    splashView.redo();
                    SessionCache.getInstance().setImageUri(imageUri);

                    hasPerson = splashView.isInitialState();
                    resultBitmap = splashView.getForeResultBitmap();
                    recycleOnDestroy = false;
                    if(resultBitmap == null || resultBitmap.isRecycled()) return;
                    SharedBitmap.sharedBitmap = resultBitmap;
                    String rects = MaskCacheUtils.readFile(MaskCacheUtils.getCacheDir(AdjustMaskActivity.this) + "/" +
                            MaskCacheUtils.getMaskRectName(imageUri.getPath()));
                    if (isAdjustMode) {
                        setResult(RESULT_OK);
                    } else {
                        Intent it1 = new Intent(AdjustMaskActivity.this, EffecterActivity.class);
                        it1.putExtra("effect_res", effectRes);
                        it1.putExtra("person_rect", parseRect(rects));
                        startActivity(it1);
                    }
                    finish();
                }
            }
        });

        // back button
        View backContainer = findViewById(R.id.top_back_container);
        backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycleOnDestroy = true;
                handleBack();
            }
        });
    }

    private void initMaskViews() {
        maskView = findViewById(R.id.adjust_maksView);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
        maskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        maskTextView = (TextView) findViewById(R.id.adjust_maskTextView);
        gifView = (ImageView) findViewById(R.id.adjust_gifView);
    }

    private void initBrushSeekBar() {
        brushStyle = 4;

        splashView.setPaintBrushStyle(4);

        brushWidthSeekBar = (SeekBar) findViewById(R.id.adjust_brush_width_seekBar);
        brushWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (splashView!= null)
                {
                    splashView.setStrokeWidth(20 + progress);
                    splashView.showPointer();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                //not implement
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                if ( splashView != null)
                {
                    splashView.hidePointer();
                }
            }
        });
        brushWidthSeekBar.setProgress(66);

        if ( splashView != null)
        {
            splashView.hidePointer();
        }
    }

    private void initSplashView() {
        splashView = (SplashContainerView) findViewById(R.id.adjust_color_splash_view);
        redoButton = findViewById(R.id.s_redo);
        undoButton = findViewById(R.id.cut_btn_undo);
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashView != null)
                    splashView.clearAll();
            }
        });
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashView != null)
                    splashView.clearEdits();
            }
        });
        splashView.setMoveMode(false);
        splashView.getLayoutParams().width = DensityUtil.getScreenWidth(this);
        splashView.getLayoutParams().height = canvasSize;
        splashView.setPaintBrushStyle(4);
        splashView.setControlEnableListener(new SplashView.ControlStateListener() {
            @Override
            public void onPathDrawn() {

            }

            @Override
            public void onEditChanged(boolean b) {

            }

            @Override
            public void onTransformChanged(boolean b) {

            }

            @Override
            public void onUndoStateChanged(boolean b) {
                if (undoButton != null)
                    undoButton.setSelected(b);
            }

            @Override
            public void onRedoStateChanged(boolean b) {
                if (redoButton != null)
                    redoButton.setSelected(b);
            }
        });
    }

    private void initModeButtons() {
        okContainer = findViewById(R.id.top_ok_container);
        moveButton = findViewById(R.id.adjust_splash_move_linear);
        addButton = findViewById(R.id.adjust_add_linear);
        subButton = findViewById(R.id.adjust_splash_sub_Linear);
        showCutButton = findViewById(R.id.adjust_splash_show_cut);

        selectCutMode();

        showCutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCutMode();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectManualMode();
            }
        });
        subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEraserMode();
            }
        });
        moveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMoveMode();
            }
        });
    }

    private void initViews() {
        manualPanel = (ConstraintLayout) findViewById(R.id.manual_p);

        initSplashView();

        nopicToast = findViewById(R.id.nopic_toast_show);
        nopicToast.setVisibility(View.GONE);

        nopicToastSure = findViewById(R.id.nopic_toast_show_sure) ;

        initModeButtons();

        bindTopButtons();

        initBrushSeekBar();

        brushStyle = 4;

        initMaskViews();
        loadHintView = findViewById(R.id.adjust_load_p_hint);
        loadHintView.setVisibility(View.GONE);
        loadHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing, prevent touch below
            }
        });

        loadHintImage = (ImageView) findViewById(R.id.load_p_hint_image);
        oriView = (ImageView) findViewById(R.id.ori_view);

    }


    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfoWIFI = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo networkInfoGPRS = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfoWIFI!= null && networkInfoWIFI.isConnected() || networkInfoGPRS != null && networkInfoGPRS.isConnected()){
                return true;
            }
        }

        return false;
    }


    private void selectMoveMode() {
        if (moveButton.isSelected())
            return;

        resetModes();
        onModeDeselected(currentMode);
        AnalyticsEvents.logCutoutFunction(this, "Move");

        if (splashView != null) {
            moveMode = true;
            splashView.setMoveMode(true);
        }
        moveButton.setSelected(true);
        onModeChanged(moveButton);

        currentMode = moveButton;
        animateManualPanel(false);

    }

    private void handleBack() {
        if (nopicToast != null && nopicToast.getVisibility() == View.VISIBLE) {
            nopicToast.setVisibility(View.GONE);
            return;
        }

        boolean hasGestureHint = false;
        if(gestureHintView != null && gestureHintView.getVisibility() == View.VISIBLE)
        {
            hasGestureHint = true;
            gestureHintView.setVisibility(View.GONE);
            gestureHintView = null;
        }
        if (adjustPromptView != null && adjustPromptView.getVisibility() == View.VISIBLE) {
            adjustPromptView.setVisibility(View.GONE);
            return;
        }

        if (hasGestureHint)
            return;


        finish();
    }

    private void recycleBitmap(Bitmap b) {
        if (b != null && !b.isRecycled()) {
            b.recycle();
        }
    }

    private Bitmap buildMaskBitmap(Bitmap src, Bitmap data, int scaleFactor) {
        Bitmap maskBitmap = null;
        try {
            int scoreWidth = data.getWidth();
            int scoreHeight = data.getHeight();

            if(scoreWidth * scaleFactor != src.getWidth() || scoreHeight * scaleFactor != src.getHeight())
            {
                data.recycle();
                LogUtil.logError("Test","Size Changed!");
                return null;
            }

            int s3 = scoreWidth * scoreHeight;
            int[] pixels3 = new int[s3];
            data.getPixels(pixels3, 0, scoreWidth, 0, 0, scoreWidth, scoreHeight);

            boolean smooth = false;
            if (scoreWidth <= 256 && scoreHeight <= 256) smooth = true;

            int finalWidth = src.getWidth();
            int finalHeight = src.getHeight();
            int s_f = finalWidth * finalHeight;
            int[] pixels_f = new int[s_f];

            if(scaleFactor == 1)
            {
                for (int i3 = 0; i3 < s3; i3++) {
                    int alpha = pixels3[i3] & 0xFF;
                    pixels3[i3] = alpha << 24 | (0x00ffffff);
                }
                data.setPixels(pixels3, 0, scoreWidth, 0, 0, scoreWidth, scoreHeight);
                return data;
            }
            else if (smooth) {
                // upscale as opaque gray, blur it, then map the gray level to alpha
                int t = 0, idx = 0;
                int[] pixelTmp = new int[s_f];
                if (scaleFactor == 2) {
                    for (int i3 = 0; i3 < s3; i3++) {
                        int col = i3 % scoreWidth;
                        int row = i3 / scoreWidth;

                        int alpha = pixels3[i3] & 0xFF;
                        t = alpha << 16 | 0xff000000 | alpha << 8 | alpha;
                        idx = row * 2 * finalWidth + col * 2;
                        pixelTmp[idx] = t;
                        pixelTmp[idx + finalWidth] = t;
                        pixelTmp[idx + 1] = t;
                        pixelTmp[idx + finalWidth + 1] = t;
                    }
                } else if (scaleFactor == 3) {
                    for (int i3 = 0; i3 < s3; i3++) {
                        int alpha = pixels3[i3] & 0xFF;
                        t = alpha << 16 | 0xff000000 | alpha << 8 | alpha;

                        int col = i3 % scoreWidth;
                        int row = i3 / scoreWidth;
                        idx = row * 3 * finalWidth + col * 3;
                        pixelTmp[idx] = t;
                        pixelTmp[idx + finalWidth] = t;
                        pixelTmp[idx + finalWidth * 2] = t;
                        pixelTmp[idx + 1] = t;
                        pixelTmp[idx + 2] = t;
                        pixelTmp[idx + finalWidth + 1] = t;
                        pixelTmp[idx + finalWidth + 2] = t;
                        pixelTmp[idx + finalWidth * 2 + 1] = t;
                        pixelTmp[idx + finalWidth * 2 + 2] = t;
                    }
                } else {
                    throw new Exception("Not Support");
                }
                maskBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
                maskBitmap.setPixels(pixelTmp, 0, finalWidth, 0, 0, finalWidth, finalHeight);


                GPUImage mGPUImage = new GPUImage(this);
                mGPUImage.setFilter(new GPUImageGaussianBlurFilter(2.0f));

                Bitmap b2 = mGPUImage.getBitmapWithFilterApplied(maskBitmap);
                b2.getPixels(pixelTmp, 0, finalWidth, 0, 0, finalWidth, finalHeight);
                for (int i = 0; i < s_f; i++) {
                    int value = pixelTmp[i] & 0xFF;

                    if (value > 150) {
                        t = 255;
                    } else if (value < 90) {
                        t = 0;
                    } else {
                        t = value - 90;
                        t = (int) ((t / 60.0f) * 256.0f);
                    }
                    pixels_f[i] = t << 24 | (0x00ffffff);
                }
                b2.recycle();
            } else {
                int idx = 0;
                if (scaleFactor == 2) {
                    for (int i3 = 0; i3 < s3; i3++) {
                        int alpha = pixels3[i3] & 0xFF;
                        int t = alpha << 24 | (0x00ffffff);

                        int col = i3 % scoreWidth;
                        int row = i3 / scoreWidth;
                        idx = row * 2 * finalWidth + col * 2;
                        pixels_f[idx] = t;
                        pixels_f[idx + finalWidth] = t;
                        pixels_f[idx + 1] = t;
                        pixels_f[idx + finalWidth + 1] = t;
                    }
                } else if (scaleFactor == 3) {
                    for (int i3 = 0; i3 < s3; i3++) {
                        int alpha = pixels3[i3] & 0xFF;
                        int t = alpha << 24 | (0x00ffffff);

                        int col = i3 % scoreWidth;
                        int row = i3 / scoreWidth;
                        idx = row * 3 * finalWidth + col * 3;
                        pixels_f[idx] = t;
                        pixels_f[idx + finalWidth] = t;
                        pixels_f[idx + finalWidth * 2] = t;
                        pixels_f[idx + 1] = t;
                        pixels_f[idx + 2] = t;
                        pixels_f[idx + finalWidth + 1] = t;
                        pixels_f[idx + finalWidth + 2] = t;
                        pixels_f[idx + finalWidth * 2 + 1] = t;
                        pixels_f[idx + finalWidth * 2 + 2] = t;
                    }
                } else {
                    throw new Exception("Not Support");
                }
            }

            if (maskBitmap == null || maskBitmap.isRecycled()) {
                maskBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
            }
            maskBitmap.setPixels(pixels_f, 0, finalWidth, 0, 0, finalWidth, finalHeight);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return maskBitmap;
    }

    private void requestCutout(Bitmap b) {
        if (b == null || b.isRecycled()) {
            return;
        }

        if (!isNetworkAvailable(this)) {
            AdAnalytics.logFirebaseEvent("cutout_request_nointernet");
            AdAnalytics.logEventSimple("cutout_request_nointernet");
        }

        AdAnalytics.logFirebaseEvent("cutout_request");
        AdAnalytics.logEventSimple("cutout_request");

        cutoutTimeout = TimeoutTask.schedule(new TimeoutTask.TimeoutListener() {
            @Override
            public void onTimeout() {
                if(oriView != null && oriView.getVisibility() == View.VISIBLE) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onCutoutFailed();
                        }
                    });
                    AnalyticsEvents.logCutpasteError(AdjustMaskActivity.this,"15s_time_up");
                }
            }
        });

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadHintView != null) {
                    loadHintView.setVisibility(View.VISIBLE);
                }
                if (loadHintImage != null) {
                    try {
                        Glide.with(getApplicationContext())
                                .load(R.drawable.cut_loading)
                                .into(loadHintImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        if (!NetworkUtils.isNetworkAvailable(this)) {
            AdAnalytics.logFirebaseEvent("cutout_request_nointernet");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onCutoutFailed();
                }
            });
            return;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("data", "app.box.com");
            String pkg = "YOUR_APP_PACKAGE";
            json.put("pkg",pkg );
            json.put("ts",System.currentTimeMillis()/1000);
            String encryptData = RsaUtils.rsaEncrypt(json.toString(),  "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "");
            Map<String, String> params = new HashMap<>();
            params.put("data", encryptData);
            params.put("img", MaskCacheUtils.encodeBitmap(b));
            final long startTime = System.currentTimeMillis();
            try {
                AnalyticsEvents.logRecognizeThing(this,"recognize_request");
                AdAnalytics.logFirebaseEvent("cutout_request");
            } catch (Exception e) {
            }
            Log.e("hhh", "response post");
            recognizeCall = HttpHelper.postWithTimeout(getEndpointUrl(), params, 10,
                    new HttpHelper.StringCallback() {
                        @Override
                        public void onFailure(Request request, Exception e) {
                            AdAnalytics.logFirebaseEvent("cutout_request_fail");
                            AdAnalytics.logEventSimple("cutout_request_fail");
                            if (cutoutTimeout != null) {
                                if (cutoutTimeout.getFinished()) {
                                    cutoutTimeout = null;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onCutoutFailed();
                                        }
                                    });
                                    AdAnalytics.logFirebaseEvent("cutout_fail_nointernet");
                                    AdAnalytics.logEventSimple("cutout_fail_nointernet");
                                    AdAnalytics.logEventSimple("cutout_request_fail_15s_out");
                                    return;
                                }
                                TimeoutTask.cancel(cutoutTimeout);
                                cutoutTimeout = null;
                                if (e != null) {
                                    String s = e.getMessage();
                                    if (!TextUtils.isEmpty(s)) {
                                        AnalyticsEvents.logCutpasteError(AdjustMaskActivity.this,s);
                                        Map<String, String> eventValues = new HashMap<>();
                                        eventValues.put("message", s);
                                        Analytics.logEvent("cutout_fail", eventValues);
                                    }
                                }

                                Log.e("hhh", "response failer");
                                if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                                    if (scaledBitmap != srcBitmap) {
                                        scaledBitmap.recycle();
                                    }
                                }
                                scaledBitmap = null;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            onCutoutFailed();
                                        } catch (Exception e) {
                                            // ignore
                                        }
                                    }
                                });
                                return;
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onCutoutFailed();
                                }
                            });
                            AdAnalytics.logFirebaseEvent("cutout_request_fail_15s_out");
                        }

                        @Override
                        public void onResponse(final String response) {
                            try {
                                AdAnalytics.logFirebaseEvent("cutout_loaded");
                                AdAnalytics.logEventSimple("cutout_loaded");

                                AdAnalytics.logFirebaseEvent("cutout_request_response");

                                if (cutoutTimeout == null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onCutoutFailed();
                                        }
                                    });
                                    AdAnalytics.logFirebaseEvent("cutout_request_response_15s_out");
                                    return;
                                }
                                if (cutoutTimeout.getFinished()) {
                                    cutoutTimeout = null;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onCutoutFailed();
                                        }
                                    });
                                    AdAnalytics.logFirebaseEvent("cutout_request_response_15s_out");
                                    return;
                                }
                                TimeoutTask.cancel(cutoutTimeout);
                                cutoutTimeout = null;

                                Log.i("hhh", "Response：" + response);
                                final long endTime = System.currentTimeMillis();
                                try {
                                    AnalyticsEvents.logRecognizeTime(AdjustMaskActivity.this,(int)((endTime-startTime)/1000));
                                    AnalyticsEvents.logRecognizeThing(AdjustMaskActivity.this,"recognize_suc");
                                } catch (Exception e) {

                                }
                                com.alibaba.fastjson.JSONObject jo = JSON.parseObject(response);
                                if (jo.containsKey("status")) {
                                    int status = jo.getIntValue("status");
                                    if (status == 200) {
                                        AdAnalytics.logFirebaseEvent(" cutout_response_ok");
                                        Log.i("hhh", "Response status:" + status);

                                        CutItem cutItem = JSON.parseObject(jo.getString("data"), CutItem.class);
                                        if (cutItem != null) {
                                            // create mask
                                            boolean success = true;
                                            if (TextUtils.isEmpty(cutItem.getScoremap())) {
                                                success = false;
                                            } else {
                                                Bitmap scoreBitmap = MaskCacheUtils.decodeBitmap(cutItem.getScoremap());
                                                if (scoreBitmap == null || scoreBitmap.isRecycled()) {
                                                    success = false;
                                                } else {
                                                    Bitmap maskBitmap = buildMaskBitmap(srcBitmap, scoreBitmap, scaleFactor);
                                                    if (maskBitmap != null && !maskBitmap.isRecycled()) {
                                                        if (resultBitmap != null && !resultBitmap.isRecycled()) {
                                                            resultBitmap.recycle();
                                                        }
                                                        resultBitmap = maskBitmap;
                                                        hasResult = true;
                                                        AdAnalytics.logFirebaseEvent("cutout_loaded_success");
                                                        AdAnalytics.logEventSimple("cutout_loaded_success");

                                                        // save result bitmap to cache file
                                                        String dirPath = MaskCacheUtils.getCacheDir(AdjustMaskActivity.this);
                                                        String fullPath = dirPath + MaskCacheUtils.getMaskDataName(imageUri.getPath());
                                                        File f = new File(fullPath);
                                                        if (f.exists()) {
                                                            // delete old if exists
                                                            try {
                                                                f.delete();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            File ff = new File(dirPath);
                                                            try {
                                                                if (!ff.exists()) {
                                                                    ff.mkdirs();
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        MaskCacheUtils.saveMaskBitmap(maskBitmap, f);
                                                        MaskCacheUtils.saveRect(AdjustMaskActivity.this, buildPersonRect(cutItem), imageUri.getPath());
                                                    } else {
                                                        success = false;
                                                    }

                                                    if (!scoreBitmap.isRecycled() && scoreBitmap != maskBitmap)
                                                        scoreBitmap.recycle();
                                                }
                                            }

                                            if (success) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // update ui
                                                        if (loadHintView != null) {
                                                            loadHintView.setVisibility(View.GONE);
                                                        }
                                                        if (loadHintImage != null) {
                                                            loadHintImage.setImageDrawable(null);
                                                        }

                                                        oriView.setImageBitmap(null);
                                                        oriView.setVisibility(View.GONE);

                                                        maskView.setVisibility(View.GONE);
                                                        okContainer.setVisibility(View.VISIBLE);
                                                        if (splashView != null) {
                                                            splashView.setSrcBitmap(srcBitmap, resultBitmap, canvasSize);
                                                            splashView.invalidate();
                                                        }
                                                        checkNoPicResult(false);
                                                        showGestureHint();
                                                    }
                                                });
                                                return;
                                            }
                                        }
                                        // fail
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                onCutoutFailed();
                                            }
                                        });
                                    } else {
                                        try {
                                            AdAnalytics.logFirebaseEvent("cutout_loaded_" + jo.getString("msg"));
                                            AdAnalytics.logEventSimple("cutout_loaded_" + jo.getString("msg"));

                                            AdAnalytics.logFirebaseEvent(" cutout_response_error");
                                            Map<String, String> eventValues = new HashMap<>();
                                            eventValues.put("status", "code:" + status);
                                            Analytics.logEvent("cutout_response_error", eventValues);
                                        } catch (Exception e) {
                                        }

                                        if (cutoutTimeout == null) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onCutoutFailed();
                                                }
                                            });
                                            return;
                                        }
                                        if (cutoutTimeout.getFinished()) {
                                            cutoutTimeout = null;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onCutoutFailed();
                                                }
                                            });
                                            return;
                                        }
                                        TimeoutTask.cancel(cutoutTimeout);
                                        cutoutTimeout = null;

                                        Log.e("hhh", "response failer");
                                        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                                            if (scaledBitmap != srcBitmap) {
                                                scaledBitmap.recycle();
                                            }
                                        }
                                        scaledBitmap = null;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                onCutoutFailed();
                                            }
                                        });
                                        AdAnalytics.logFirebaseEvent("cutout_loaded_interface error");
                                        AdAnalytics.logEventSimple("cutout_loaded_interface error");
                                    }
                                } else {
                                    AdAnalytics.logFirebaseEvent(" cutout_response_no_status");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onCutoutFailed();
                                        }
                                    });
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onCutoutFailed();
                                    }
                                });
                                AdAnalytics.logFirebaseEvent("cutout_loaded_interface error");
                                AdAnalytics.logEventSimple("cutout_loaded_interface error");
                                AdAnalytics.logFirebaseEvent(" cutout_response_unkown_error");
                            }

                        }
                    });

        } catch (Throwable t) {
            t.printStackTrace();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onCutoutFailed();
                }
            });
        }
    }

    void resetModes() {
        moveMode = false;
        splashView.setMoveMode(false);
        splashView.hidePointer();
        moveButton.setSelected(false);
        addButton.setSelected(false);
        subButton.setSelected(false);
        showCutButton.setSelected(false);
    }

    protected void checkNoPicResult(boolean fromRestore) {
        boolean noPic = false;
        try {
            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                Rect rect = BitmapBounds.getAlphaBounds(resultBitmap);

                int pixelCount = (rect.right - rect.left) * (rect.bottom - rect.top);
                if (pixelCount <= 100) {
                    noPic = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!fromRestore) {
                if (noPic) {
                    AdAnalytics.logFirebaseEvent("cutout_response_ok_nopic");
                } else {
                    AdAnalytics.logFirebaseEvent("cutout_response_ok_havepic");
                }
            }
            if (noPic) {
                selectManualMode();

                if(this.showNoPicToast)
                {
                    nopicToast.setVisibility(View.VISIBLE);

                    nopicToastSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            nopicToast.setVisibility(View.GONE);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initData() {
        oriView.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.VISIBLE);
        okContainer.setVisibility(View.INVISIBLE);
        maskTextView.setText("Load image...");
        loadSize = getMaxImageSize();
        ImageCropper.crop(this, imageUri, loadSize, new OnBitmapCropListener2() {
            @Override
            public void onBitmapCropFinish(Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                int bw = bitmap.getWidth();
                int bh = bitmap.getHeight();
                int scaleHint = scaleFactor;
                int scaleX = bw % scaleHint;
                int scaleY = bh % scaleHint;
                bw -= scaleX;
                bh -= scaleY;
                if (bw <= 0 || bh <= 0) {
                    finish();
                    return;
                }
                if (scaleX > 0 || scaleY > 0) {
                    Bitmap b2 = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
                    android.graphics.Canvas c = new android.graphics.Canvas(b2);
                    Rect src = new Rect(scaleX / 2, scaleY / 2, bw, bh);
                    Rect dst = new Rect(0, 0, bw, bh);
                    c.drawBitmap(bitmap, src, dst, null);
                    bitmap.recycle();
                    bitmap = b2;
                }
                srcBitmap = bitmap;

                oriView.setImageBitmap(bitmap);

                String fullPath = MaskCacheUtils.getMaskDataPath(AdjustMaskActivity.this, imageUri.getPath());
                Log.e("Tag", fullPath);
                File fcache = new File(fullPath);
                if (fcache.exists()) {
                    try {
                        Bitmap b = BitmapFactory.decodeFile(fullPath);
                        if (b != null && !b.isRecycled()) {
                            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                                resultBitmap.recycle();
                            }
                            resultBitmap = b;
                            AdAnalytics.logFirebaseEvent("cutout_usecache");
                            hasResult = true;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        maskTextView.setText("Auto process ...");
                        if (splashView != null) {
                            splashView.setSrcBitmap(srcBitmap, resultBitmap, canvasSize);
                            splashView.invalidate();
                        }
                        applyResult();
                    }
                });
            }
        });
    }

    public int getMaxImageSize() {
        int MAX_NUMBER_OF_PIXELS_IN_MEGA_PIXELS = 1000000;
        final int MIN_MAX_IMAGE_SIZE = 800;
        final int HARD_MAX_IMAGE_SIZE = 1400;
        int size = 0;
        float fraction = 0.05f;
        float mb;
        ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        int memClass = am.getMemoryClass();

        if (memClass <= 48) {
            size = MIN_MAX_IMAGE_SIZE;
        }
        else {
            mb = memClass * fraction;
            size = (int)Math.sqrt((mb / 4) * MAX_NUMBER_OF_PIXELS_IN_MEGA_PIXELS);
            if (size > HARD_MAX_IMAGE_SIZE) {
                size = HARD_MAX_IMAGE_SIZE;
            }
        }
        return size;
    }

    protected CutoutPicRect buildPersonRect(CutItem cutItem) {
        CutoutPicRect rect = new CutoutPicRect();
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        if (cutItem.getPerson_info() != null && cutItem.getPerson_info().length > 0) {
            if (cutItem.getPerson_info().length == 1) {
                rect.setLeft((int) (cutItem.getPerson_info()[0].getLeft() * scaleFactor));
                rect.setTop((int) cutItem.getPerson_info()[0].getTop() * scaleFactor);
                rect.setRight((int) (rect.getLeft() + (cutItem.getPerson_info()[0].getWidth() * scaleFactor)));
                rect.setBottom((int) (rect.getTop() + (cutItem.getPerson_info()[0].getHeight() * scaleFactor)));
            } else if (cutItem.getPerson_info().length > 1) {
                // start the minimums high so the first person sets them
                left = Integer.MAX_VALUE;
                top = Integer.MAX_VALUE;
                right = 0;
                bottom = 0;
                for (int i = 0; i < cutItem.getPerson_info().length; i++) {
                    left = (int) (cutItem.getPerson_info()[i].getLeft() < left ? cutItem.getPerson_info()[i].getLeft() : left);
                    top = (int) (cutItem.getPerson_info()[i].getTop() < top ? cutItem.getPerson_info()[i].getTop() : top);
                    right = (int) ((cutItem.getPerson_info()[i].getLeft() + cutItem.getPerson_info()[i].getWidth()) > right ? cutItem.getPerson_info()[i].getLeft() + cutItem.getPerson_info()[i].getWidth() : right);
                    bottom = (int) ((cutItem.getPerson_info()[i].getTop() + cutItem.getPerson_info()[i].getHeight()) > bottom ? cutItem.getPerson_info()[i].getTop() + cutItem.getPerson_info()[i].getHeight() : bottom);
                }
                rect.setLeft(left * scaleFactor);
                rect.setTop(top * scaleFactor);
                rect.setRight(right * scaleFactor);
                rect.setBottom(bottom * scaleFactor);
            }
        }
        return rect;
    }


    protected CutoutPicRect parseRect(String recStr) {
        try {
            return JSON.parseObject(recStr, CutoutPicRect.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    int scaleFactor = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cut_mask_adjust);

        if (getIntent() == null) {
            finish();
            return;
        }
        Intent intent = getIntent();
        isAdjustMode = intent.getBooleanExtra("for_adjust_mask", false);
        imageUri = intent.getData();
        effectRes = (CutRes) intent.getSerializableExtra("effect_res");

        if (imageUri == null) {
            imageUri = (Uri) intent.getParcelableExtra("uri");
        }

        if (imageUri == null && isAdjustMode) {
            imageUri = SessionCache.getInstance().getImageUri();
        }

        if (imageUri== null) {
            Toast.makeText(this,"data wrong",Toast.LENGTH_LONG).show();
            finish();
        }

        canvasSize = DensityUtil.getScreenWidth(this);

        initViews();
        initData();

        findViewById(R.id.adjust_back_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        AnalyticsEvents.logCutpastePageShow(this,"cutout_show");
    }

    @Override
    protected void onDestroy() {
        LogUtil.debug("Test", "ManualAdjustMaskActivity onDestroy!");
        if (splashView != null) {
            splashView.release(recycleOnDestroy);
        }
        if (recycleOnDestroy) {
            recycleBitmap(srcBitmap);
            recycleBitmap(resultBitmap);
            srcBitmap = resultBitmap = null;
            hasResult = false;
        }

        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
            scaledBitmap.recycle();
        }
        scaledBitmap = null;

        if (cutoutTimeout != null) {
            TimeoutTask.cancel(cutoutTimeout);
            cutoutTimeout = null;
        }

        super.onDestroy();
        if (ThreadUtil.isOnMainThread())
            Glide.get(this).clearMemory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadHintView.getVisibility() == View.VISIBLE) {
                loadHintView.setVisibility(View.GONE);
                try {
                    if(recognizeCall != null)
                    {
                        recognizeCall.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                findViewById(R.id.top_back_container).performClick();
                LogUtil.debug("Test", "On back key onLoadCacheDataFinish!");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        ToastUtils.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
