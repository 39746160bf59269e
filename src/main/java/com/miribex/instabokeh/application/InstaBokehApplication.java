/*
 * Runs once at process start, before any activity. It records the application context for static
 * access and sorts the device's memory class into three static flags. It then starts analytics, a
 * remote config fetch and the ad SDKs, builds the shared typeface list for the text views, and
 * loads the local ad config file. Most steps are wrapped in try blocks, so a failure in one does
 * not stop the steps after it.
 */
package com.miribex.instabokeh.application;

import app.download.NetworkUtils;

import settings.RemoteConfigSettings;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import app.ads.AssetConfigLoader;
import app.config.ConfigManager;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.miribex.instabokeh.R;
import com.miribex.instabokeh.levelpart.AdAnalytics;
import com.miribex.instabokeh.levelpart.AppOpenManager;
import com.miribex.instabokeh.widget.sticker_online.online.StickerConfigUpdater;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import appopen.AppOpenAdManager;

import java.util.LinkedList;
import java.util.List;

import resources.FontItem;

import fontmanager.FontList;

import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.instatextview.textview.InstaTextView3;

import utils.LogUtil;

import typeface.TypefaceRegistry;

import analytics.Analytics;
import analytics.Performance;

public class InstaBokehApplication extends Application {
    /**
     * After onCreate exactly one of these is true: low for a memory class of 32 or less, mid for
     * 33 to 63, high for 64 or more. For example, a class of 48 sets only midMemory.
     */
    public static boolean lowMemory = false;
    public static boolean midMemory = false;
    public static boolean highMemory = false;

    /**
     * Null until onCreate runs. getAppContext and getExternalFilesPath rely on it being set by
     * then.
     */
    static Context appContext = null;

    public static String getExternalFilesPath() {
        return getAppContext().getExternalFilesDir(null).getAbsolutePath();
    }

    public static Context getAppContext() {
        return appContext;
    }


    int memoryClass;

    FirebaseRemoteConfig remoteConfig;


    /**
     * The config settings and defaults are applied before the fetch. The fetch asks for values no
     * older than 3600 seconds, so cached values younger than an hour can be reused.
     */
    private void initRemoteConfig(){
        try{
            remoteConfig = FirebaseRemoteConfig.getInstance();
            RemoteConfigSettings remoteConfigSettings = new RemoteConfigSettings.Builder()
                    .build();
            remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

            AdAnalytics.initNewUserFlag(this);
            // With no network only an extra event is logged, and the fetch is still attempted.
            if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
                AdAnalytics.logFirebaseEvent("firebase_request_nointernet");
                AdAnalytics.logEventSimple("firebase_request_nointernet");
            }
            AdAnalytics.logFirebaseEvent("firebase_config_request");
            AdAnalytics.logEventSimple("firebase_config_request");
            LogUtil.info("bokehdev", "Fb_Con_Req");
            remoteConfig.fetch(3600L).addOnCompleteListener(
                    new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // The success events and activation happen only when the fetch
                            // succeeds. A failed fetch logs nothing. The "Ok" event also needs a
                            // non-empty "ad_levelpart_info" value.
                            if (task.isSuccessful()) {
                                try {
                                    AdAnalytics.logFirebaseEvent("firebase_connect_success");
                                    AdAnalytics.logEventSimple("firebase_connect_success");
                                    LogUtil.info("bokehdev", "Fb_Con_Suc");
                                    remoteConfig.activate();
                                    String configString =
                                            FirebaseRemoteConfig.getInstance().getString("ad_levelpart_info");
                                    if (configString != null && configString.length() > 0) {
                                        AdAnalytics.logFirebaseEvent("firebase_config_Ok");
                                        AdAnalytics.logEventSimple("firebase_config_Ok");
                                        LogUtil.info("bokehdev", "Fb_Conf_Ok");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Google Mobile Ads starts first. Then AppLovin starts with "max" as its mediation provider.
     * Errors are only logged at debug level.
     */
    private void initAds() {
        try {
            MobileAds.initialize(this);
            AppLovinSdk.getInstance(this).setMediationProvider("max");
            AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    LogUtil.debug("Application onCreate: ", "onSdkInitialized>>>");
                }
            });
        } catch (Exception ex) {
            LogUtil.debug("Application onCreate: ", ex.getMessage());
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // getMemoryClass gives the per-app heap limit in megabytes. It is read again for each
        // comparison below.
        memoryClass=((ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE)).getMemoryClass();
        lowMemory = ((ActivityManager)getApplicationContext().getSystemService(ACTIVITY_SERVICE)).getMemoryClass() <= 32;
        if (((ActivityManager)getApplicationContext().getSystemService(ACTIVITY_SERVICE)).getMemoryClass() > 32 && ((ActivityManager)getApplicationContext().getSystemService(ACTIVITY_SERVICE)).getMemoryClass() < 64) {
            midMemory = true;
        }
        highMemory = ((ActivityManager)getApplicationContext().getSystemService(ACTIVITY_SERVICE)).getMemoryClass() >= 64;

        try {
            // Options are set on the builder before build registers analytics. An exception is
            // printed and startup continues.
            final Analytics.Builder builder = new Analytics.Builder();
            builder.withLogEnabled(false);
            builder.withCaptureUncaughtExceptions(true);
            builder.withReportLocation(true);
            builder.withLogLevel(2);
            builder.withIncludeBackgroundSessionsInMetrics(false);
            builder.withPerformanceMetrics(Performance.ALL);
            builder.build(this, "YOUR_ANALYTICS_API_KEY");

        }
        catch (Exception e){
            e.printStackTrace();
        }
        // The remote config fetch starts before the ad SDKs. Its callback runs later,
        // asynchronously.
        initRemoteConfig();//初始化远程配置；
        initAds();

        // An exception anywhere in this block silently skips the rest of it. The ad config load
        // after the block still runs.
        try{


            appOpenManager = new AppOpenManager(this);

            StickerConfigUpdater.refresh(this, "android_SquareMaker");
            ConfigManager.getInstance().fetchConfig(this.getApplicationContext());

            List<Typeface> typefaceList = new LinkedList<>();
            FontList fontList = new FontList(this);
            int count = fontList.getCount();
            // Fonts whose typeface loads as null are skipped. The same list is then handed to both
            // text view classes and to TypefaceRegistry.
            for (int i = 0; i < count; i++) {
                FontItem fontItem = fontList.getFont(i);
                if (fontItem.loadTypeface(getApplicationContext()) != null) {
                    typefaceList.add(fontItem.loadTypeface(getApplicationContext()));
                }
            }
            InstaTextView.setTfList(typefaceList);
            InstaTextView3.setTfList(typefaceList);

            TypefaceRegistry.setTypefaces(typefaceList);
            
        } catch (Exception e) {

        }
        // load ads configuration
        AssetConfigLoader.getInstance().load(getApplicationContext(), "ad_json_local.json");
        AssetConfigLoader.getInstance().setVersion(34);
    }
    public static AppOpenAdManager adConfig;
    private AppOpenManager appOpenManager;

}
