/*
 * Shows an app-open ad when the process comes to the foreground. The constructor registers for
 * activity callbacks and process lifecycle events, creates the shared AppOpenAdManager in
 * InstaBokehApplication.adConfig and preloads it. Activity callbacks keep track of the current
 * activity. On process start the ad is shown only when all four static flags are true and the
 * current activity is not LaunchActivity. Otherwise all four are reset to true, so code that
 * clears one of them suppresses exactly one foreground event.
 */
package com.miribex.instabokeh.levelpart;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import appopen.AppOpenAdManager;

import com.miribex.instabokeh.activity.CameraActivity;
import com.miribex.instabokeh.activity.LaunchActivity;
import com.miribex.instabokeh.application.InstaBokehApplication;
import com.miribex.instabokeh.cutout.CutPhotoSelector;
import com.miribex.libsquare.widget.CommonBarView;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static so other screens can clear it to skip the next foreground ad; onStart sets it back to
     * true.
     */
    public static boolean appOpenEnabled = true;
    private final Application application;
    private Activity currentActivity;

    public AppOpenManager(Application application) {
        this.application = application;
        // 注册Activity回调
        this.application.registerActivityLifecycleCallbacks(this);
        // 注册Lifecycle回调
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        //app load
        InstaBokehApplication.adConfig = new AppOpenAdManager("base_appopenad", application);
        InstaBokehApplication.adConfig.loadNextAd();
    }

    /**
     * Fires for the whole process, not per activity, so switching between screens inside the app
     * does not trigger it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (CutPhotoSelector.galleryMode && appOpenEnabled && CommonBarView.defaultState && CameraActivity.startedFromGallery) {
            InstaBokehApplication.adConfig.setActivity(currentActivity);
            if (!InstaBokehApplication.adConfig.getActivity().getClass().equals(LaunchActivity.class))
                InstaBokehApplication.adConfig.showIfAllowed();
        } else {
            // Resetting every flag here means a suppression lasts for a single foreground return.
            CutPhotoSelector.galleryMode = true;
            appOpenEnabled = true;
            CommonBarView.defaultState = true;
            CameraActivity.startedFromGallery = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Updated on both start and resume, so the reference follows whichever activity was
        // started or resumed last.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one that was not the current one.
        currentActivity = null;
    }
}
