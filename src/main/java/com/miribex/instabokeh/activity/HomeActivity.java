package com.miribex.instabokeh.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.miribex.instabokeh.R;
import com.miribex.instabokeh.aibox.AIBoxEffectListActivity;
import com.miribex.instabokeh.cutout.CutPhotoSelector;
import com.miribex.instabokeh.cutout.OnDoneListener;
import com.miribex.instabokeh.levelpart.AdAnalytics;
import com.miribex.instabokeh.levelpart.InterstitialAdUtil;
import com.garnobex.ai.online.OnlineAIMaterialManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.ads3.RewardAdManager;
import app.rate.RateManager;
import adconfig.AdConfig;
import interstitial.InterstitialAdManager;
import display.DensityUtil;
import counter.ClickCounter;

/**
 * 主页
 */
public class HomeActivity extends FragmentActivity implements OnDoneListener {
    private long lastBackPressTime = -1;
    private TextView homeText02;

    private TextView homeText03;
    private TextView homeText04;
    private TextView homeText05;
    private void launchAiBoxEffectList(int effectTab) {
        OnlineAIMaterialManager.getInstance(this).setAiNetUrl("https://s1.materials.example/Material_library/public/V2/InstaBokeh/getGroupAI");
        OnlineAIMaterialManager.getInstance(this).setPublicKey("" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "");
        Intent intent = new Intent(HomeActivity.this, AIBoxEffectListActivity.class);
        intent.putExtra("effect_tab", effectTab);
        startActivity(intent);
    }

    private void launchCameraActivity(String group) {
        ClickCounter.count++;
        Intent intent = new Intent(HomeActivity.this, CameraActivity.class);
        intent.putExtra("group",group);
        startActivity(intent);
    }

    private void launchCutPhotoSelector() {
        ClickCounter.count++;
        Intent intent = new Intent(HomeActivity.this, CutPhotoSelector.class);
        intent.putExtra("is_selector_type", 33);
        startActivity(intent);
    }

    public void openAiBoxEffectTab(int effectTab) {
        launchAiBoxEffectList(effectTab);
    }

    public void openAiBoxEffectTabFromMenu(int effectTab) {
        launchAiBoxEffectList(effectTab);
    }

    public void openCameraGroup(String group) {
        launchCameraActivity(group);
    }

    public void openCameraGroupFromMenu(String group) {
        launchCameraActivity(group);
    }

    public void openCutPhotoSelector() {
        launchCutPhotoSelector();
    }

    public void openCutPhotoSelectorFromMenu() {
        launchCutPhotoSelector();
    }

    public void setupViews() {
        LinearLayout topLayout1 = (LinearLayout) findViewById(R.id.home_top_content);
        int viewWidth = (int) (DensityUtil.getScreenWidth(this) * 7 / 4.5f);
        topLayout1.setMinimumWidth(viewWidth);
        LinearLayout topLayout2 = (LinearLayout) findViewById(R.id.home_top2_content);
        topLayout2.setMinimumWidth(viewWidth);
        homeText02 = (TextView) findViewById(R.id.home_tv02);
        homeText03 = (TextView) findViewById(R.id.home_tv03);
        homeText04 = (TextView) findViewById(R.id.home_tv04);
        homeText05 = (TextView) findViewById(R.id.home_tv05);
        findViewById(R.id.home_cartoon).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickCounter.count++;
                AdAnalytics.logFirebaseEvent("home_effect_click");
                if (Build.VERSION.SDK_INT >= 33) {
                    PermissionHelper.requestMediaPermission(HomeActivity.this, 0);
                } else {
                    PermissionHelper.requestStoragePermission(HomeActivity.this, 0);
                }
            }
        });
        findViewById(R.id.home_enhance).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickCounter.count++;
                AdAnalytics.logFirebaseEvent("home_enhance_click");
                if (Build.VERSION.SDK_INT >= 33) {
                    PermissionHelper.requestMediaPermission(HomeActivity.this, 1);
                } else {
                    PermissionHelper.requestStoragePermission(HomeActivity.this, 1);
                }
            }
        });

        findViewById(R.id.home_cartoon1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickCounter.count++;
                AdAnalytics.logFirebaseEvent("home_effect_click");
                if (Build.VERSION.SDK_INT >= 33) {
                    PermissionHelper.requestMediaPermission(HomeActivity.this, 0);
                } else {
                    PermissionHelper.requestStoragePermission(HomeActivity.this, 0);

                }
            }
        });
        findViewById(R.id.home_enhance1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickCounter.count++;
                AdAnalytics.logFirebaseEvent("home_enhance_click");
                if (Build.VERSION.SDK_INT >= 33) {
                    PermissionHelper.requestMediaPermission(HomeActivity.this, 1);
                } else {

                    PermissionHelper.requestStoragePermission(HomeActivity.this, 1);
                }
            }
        });

        editLayerView = findViewById(R.id.layerEdit);
        editLayerView.setOnClickListener(new EditClickListener());

        skyLayerView = findViewById(R.id.layerSky);
        skyLayerView.setOnClickListener(new SkyClickListener());

        dreamLayerView = findViewById(R.id.layer_dream);
        dreamLayerView.setOnClickListener(new DreamClickListener());

        nightLayerView = findViewById(R.id.layerNight);
        nightLayerView.setOnClickListener(new NightClickListener());

        textLayerView = findViewById(R.id.layer4);
        textLayerView.setOnClickListener(new TextClickListener());

        editLayer2View = findViewById(R.id.layer_2_0);
        editLayer2View.setOnClickListener(new EditClickListener());

        skyLayer2View = findViewById(R.id.layer_2_1);
        skyLayer2View.setOnClickListener(new SkyClickListener());

        dreamLayer2View = findViewById(R.id.layer_2_2);
        dreamLayer2View.setOnClickListener(new DreamClickListener());

        nightLayer2View = findViewById(R.id.layer_2_3);
        nightLayer2View.setOnClickListener(new NightClickListener());

        textLayer2View = findViewById(R.id.layer_2_4);
        textLayer2View.setOnClickListener(new TextClickListener());

        int toolbarHeight = (int) (DensityUtil.getScreenWidth(this) * 0.21);
        tableToolbar = findViewById(R.id.home_table_toolbar);
        CollapsingToolbarLayout.LayoutParams toolbarLp = (CollapsingToolbarLayout.LayoutParams) tableToolbar.getLayoutParams();
        toolbarLp.height = toolbarHeight;
        toolbarState = CollapsingToolbarLayoutState.EXPANDED;
        tableLayout = findViewById(R.id.home_table_layout0);


        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar_main);
        int screenHeight = DensityUtil.getScreenHeight(this);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        lp.height = (int) (screenHeight * 0.23);
        appBarLayout.setLayoutParams(lp);
        appBarLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    tableToolbar.setVisibility(View.GONE);
                    tableLayout.setVisibility(View.VISIBLE);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    tableToolbar.setVisibility(View.VISIBLE);
                    tableLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private View dreamLayerView;
    private View editLayerView;
    private View nightLayerView;
    private View skyLayerView;
    private View tableToolbar;
    private View textLayerView;


    private View dreamLayer2View;
    private View editLayer2View;

    private View nightLayer2View;
    private View skyLayer2View;
    private View textLayer2View;
    private View tableLayout;

    @Override
    public void onDone() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LottieAnimationView cartoonViewbk = (LottieAnimationView) findViewById(R.id.cartoon_lottie_view);
                cartoonViewbk.playAnimation();
                LottieAnimationView enhanceViewbk = (LottieAnimationView) findViewById(R.id.enhance_lottie_view);
                enhanceViewbk.playAnimation();
            }
        });
    }

    @Override
    public void onBackPressed() {

        long currentTime = System.currentTimeMillis();
        long offset = 2500;
        if (currentTime - lastBackPressTime > offset) {
            lastBackPressTime = currentTime;
            Toast.makeText(this, "click again to exit", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ClickCounter.count <= 0) {
            AdAnalytics.logFirebaseEvent("home_none_exit");
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // - no title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // - full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Preload the AsyncTask class
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignored) {
        }

        setContentView(R.layout.activity_home_layout);
        setupViews();
        AdAnalytics.logFirebaseEvent("home_show");
        AdAnalytics.logEventSimple("Homeshow");
        AdAnalytics.logEventSimple("VideoRes_Dialog_effectenter_all");
        RateManager.getInstance(this).recordRateAction();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        AdAnalytics.logFirebaseEvent("home_nothing_exit");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onPermissionResult(HomeActivity.this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RewardAdManager adManager = RewardAdManager.getInstance("base_rewardad");
        if (adManager != null) {
            adManager.loadAd(this, null);
        }

        if (AdConfig.isAdEnabled()) {
            InterstitialAdManager manager = InterstitialAdManager.getInstance("rewardfill_intad");
            if (manager != null) {
                manager.showAd(this, null);
            }
        }
        InterstitialAdUtil.showInterstitial(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private CollapsingToolbarLayoutState toolbarState;

    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    class DreamClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ClickCounter.count++;
            AdAnalytics.logFirebaseEvent("home_world_click");
            if (Build.VERSION.SDK_INT >= 33) {
                PermissionHelper.requestCameraMediaPermission(HomeActivity.this, "magic");
            } else {
                PermissionHelper.requestStorageCameraPermission(HomeActivity.this, "magic");
            }
        }
    }

    class EditClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ClickCounter.count++;
            AdAnalytics.logFirebaseEvent("home_edit_click");
            if (Build.VERSION.SDK_INT >= 33) {
                PermissionHelper.requestGalleryPermission(HomeActivity.this);
            } else {
                PermissionHelper.requestSaveStoragePermission(HomeActivity.this);
            }
        }
    }

    class NightClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ClickCounter.count++;
            AdAnalytics.logFirebaseEvent("home_night_click");
            if (Build.VERSION.SDK_INT >= 33) {
                PermissionHelper.requestCameraMediaPermission(HomeActivity.this, "night");
            } else {
                PermissionHelper.requestStorageCameraPermission(HomeActivity.this, "night");
            }
        }
    }

    class SkyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ClickCounter.count++;
            AdAnalytics.logFirebaseEvent("home_sky_click");
            if (Build.VERSION.SDK_INT >= 33) {
                PermissionHelper.requestCameraMediaPermission(HomeActivity.this, "sky");
            } else {
                PermissionHelper.requestStorageCameraPermission(HomeActivity.this, "sky");
            }
        }
    }

    class TextClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ClickCounter.count++;
            AdAnalytics.logFirebaseEvent("home_text_click");
            if (Build.VERSION.SDK_INT >= 33) {
                PermissionHelper.requestCameraMediaPermission(HomeActivity.this, "text");
            } else {
                PermissionHelper.requestStorageCameraPermission(HomeActivity.this, "text");
            }
        }
    }

}
