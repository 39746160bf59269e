/*
 * Presents a full-screen list of apps built from InstalledAppsLoader's results and shown through
 * RecommendAdapter, and acts on the user's pick through the adapter's callback. A type 0 pick
 * launches a named activity component directly, and a type 1 pick opens the app's store page.
 * Tapping the outer container or pressing Back closes the screen, and onDestroy releases the
 * adapter.
 */
package com.miribex.instabokeh.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.miribex.instabokeh.R;

public class RecommendActivity extends Activity implements RecommendAdapter.RecommendActionListener {

    ListView appList;
    RecommendAdapter adapter;

    @Override
    public void onAppClicked(int type, String packageName, String mainActivity) {
        // Type 0 launches the given component and type 1 opens the store listing; any other value
        // is ignored.
        if (type == 0) {
            launchComponent(packageName, mainActivity);
        } else if (type == 1) {
            openMarket(packageName);
        }
    }

    /**
     * Starts that exact component in a new task. An ActivityNotFoundException is not caught here,
     * so it reaches the caller.
     */
    public void launchComponent(String packageName, String mainActivity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName(packageName, mainActivity));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }


    /**
     * Tries the market: scheme first, and if no app handles it, falls back to the web store URL
     * for the same package id. Other exceptions from the first attempt are swallowed.
     */
    public void openMarket(String pkgName) {
        try {
            String str = "market://details?id=" + pkgName ;
            Intent localIntent = new Intent("android.intent.action.VIEW");
            localIntent.setData(Uri.parse(str));
            startActivity(localIntent);

        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName)));

        } catch (Exception e) {
        }
    }

    /**
     * Makes the outer container a tap-to-close area, then loads the apps once and hands them to
     * the adapter with this activity as its listener.
     */
    public void initViews() {
        ((FrameLayout) findViewById(R.id.outsize_container)).setOnClickListener(new CloseClickListener());
        appList = (ListView) findViewById(R.id.recommendListView);
        InstalledAppsLoader loader = new InstalledAppsLoader(this);
        adapter = new RecommendAdapter(this, loader.loadApps());
        adapter.setActionListener(this);
        appList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_recommend);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check plus the reset make release run at most once.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen, while every key, Back included, is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
