/*
 * Shows the downloadable cut-out effects as a strip of group tabs over a pager with one two-column
 * grid per group, and turns a grid tap into either opening the photo picker or downloading the
 * effect first. Loading runs through the CutEffectManager singleton: onCreateView registers this
 * fragment as an Observer and starts loadOnlineEffects, and each notification rebuilds tabs and
 * pages on the handler's thread. A tap stores the item in selectedRes, passes through
 * CutPermissionHelper, and comes back via onEffectSelected or onEffectRefresh into
 * handleEffectClick. Downloads report to downloadListener, which holds the loading hint up for at
 * least two seconds before launching CutPhotoSelector.
 */
package com.miribex.instabokeh.cutout;

import app.download.CutEffectManager;
import app.download.EffectPaths;
import app.download.SafeToast;
import app.download2.DownloadCallback;
import app.download2.DownloadManager;

import com.miribex.instabokeh.levelpart.AdAnalytics;
import display.DensityUtil;
import analytics.Analytics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.cutout.util.CutEffectResType;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class CutListFragment extends Fragment implements Observer
{
    /**
     * Gains one CutLibAdapter per group each time populateGroups runs.
     */
    private List itemAdapters = new ArrayList();
    private View networkErrorView;
    private ProgressBar progressBar;
    private CutTopAdapter groupAdapter;
    private RecyclerView recyclerView;
    private View rootView;
    private CutPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Holds -1 as its initial value.
     */
    private int currentPage = -1;
    private TextView refreshButton;
    private TextView networkHintText;
    private TextView networkDetailText;
    /**
     * A Handler made with no Looper argument binds to the thread that constructs the fragment, so
     * refreshGroups and the download timer run their work there.
     */
    private Handler handler = new Handler();
    private OnDoneListener fragmentCallback;
    /**
     * Set only while a reward dialog is pending; the back-key handler asks it first and clears it
     * afterwards.
     */
    private RewardVideoDialog downloadDialog;
    /**
     * Makes sure the effects folder exists, then opens the picker at once if the content is
     * already on disk. When getRec() is above zero and the reward is not yet earned, a dialog must
     * unlock it first; in every other case the effect is downloaded straight away. The dialog,
     * launch and download calls all act on the field selectedRes.
     */
    private void handleEffectClick(CutRes res) {
        String folder = EffectPaths.getEffectDir();
        File folderFile = new File(folder);
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        if(res.isContentExits(getActivity())){
            launchPhotoSelector(selectedRes);
        }else {
            if(res.getRec() > 0){
                downloadDialog = new RewardVideoDialog();
                AdAnalytics.logEventSimple("VideoRes_Dialog_effectclick");
                boolean earned = downloadDialog.isEarned(selectedRes);
                if(!earned) {
                    downloadDialog.setListener(new DialogCallback() {
                        @Override
                        public void onDialogClosed(boolean unlocked) {
                            if (unlocked) {
                                downloadEffect(selectedRes);
                            }
                            // Dropping the reference lets the back-key handler fall through to its
                            // loading-hint check.
                            downloadDialog = null;  //释放激励窗
                        }
                    });
                    downloadDialog.attach(getActivity());
                    downloadDialog.showDialog(selectedRes);

                    // showDialog may already have applied the reward, and in that case the
                    // download starts without waiting for the close callback.
                    if (downloadDialog.applied) {
                        downloadEffect(selectedRes);
                    }
                }else{
                    downloadEffect(selectedRes);
                }
            }else{
                downloadEffect(selectedRes);
            }
        }
    }
    /**
     * Rebuilds the whole UI from the manager's current groups: a fresh horizontal tab adapter,
     * then one inflated page per group, and finally a new pager adapter. With zero groups it shows
     * the error panel and hides the tabs, pager and spinner, but it still installs an empty pager.
     */
    private void populateGroups()
    {
        if (groupAdapter != null)
        {
            groupAdapter.clear();
        }
        groupAdapter = new CutTopAdapter(getActivity());
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager0);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(groupAdapter);
        groupAdapter.setRecyclerView(recyclerView);
        groupAdapter.setTabClickListener(new CutTopAdapter.OnTopTabClickListener() {
            @Override
            public void onTabClick(CutGroupRes media, int id) {
                // Ignores taps that come before the pager exists or that point past its last page,
                // for example id 5 when count is 5.
                if (pagerAdapter == null)
                    return;
                int count = pagerAdapter.getCount();
                if (count <= 0)
                    return;
                if (id >= count)
                    return;
                viewPager.setCurrentItem(id);
            }
        });
        final List views = new ArrayList();
        // Copies the groups, so later changes in the manager cannot shift the indexes the click
        // listeners use.
        final List groups = new ArrayList(CutEffectManager.getInstance().getGroups());
        if(groups.size() == 0)
        {
            networkErrorView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            // Connectivity picks the headline: a live Wi-Fi or mobile link with no data yields
            // "Bad network.", and no link at all yields "The network is missing.".
            if(isNetworkAvailable(getActivity()))
            {
                networkHintText.setText("Bad network.");
                networkDetailText.setText("Please check the network and try again.");
            }
            else
            {
                networkHintText.setText("The network is missing.");
                networkDetailText.setText("Please check the network and try again.");
            }
        }
        else
        {
            networkErrorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < groups.size(); i++)
        {
            View v = View.inflate(getActivity(), R.layout.ui_cutviewpager_item, null);
            final RecyclerView recyclerView = (RecyclerView)v.findViewById(R.id.recyclerview);
            StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            CutLibAdapter adapter = new CutLibAdapter(getActivity(), ((CutGroupRes)groups.get(i)).getMaterial());
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // A value of 0 dp converts to 0 px, so grid tiles get no spacing.
                    int offset = DensityUtil.dip2px(getActivity(), 0.0F);
                    outRect.set(offset, offset, offset, offset);
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView,  dx,  dy);
                }
            });
            adapter.setItemClickListener(new CutLibAdapter.CutItemClickListener() {
                @Override
                public void onItemClick(CutRes item, int position) {
                    try
                    {
                        // Names the group from the tab index, not the page the item sits on. Any
                        // failure here is swallowed, so analytics can never block the click.
                        String group = ((CutGroupRes) groups.get(groupAdapter.getSelectedIndex())).getName();
                        String res = item.getResName();
                        reportEffectClick(group, res);
                    }
                    catch (Throwable e) {}
                    if (item.getRec() > 0){
                        AdAnalytics.logEventSimple("VideoRes_Dialog_effectclick_all");
                    }
                    // Stored before the permission request because the helper's later callback and
                    // handleEffectClick read this field.
                    selectedRes = item;
                    //根据权限处理
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        CutPermissionHelper.runWithMediaPermission(CutListFragment.this, selectedRes);
                    } else {
                        CutPermissionHelper.runWithStoragePermission(CutListFragment.this, selectedRes);
                    }
                }
            });
            itemAdapters.add(adapter);
            views.add(v);
        }
        pagerAdapter = new CutPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }

            @Override
            public void onPageSelected(int arg0)
            {
                // Keeps the tab strip in step with swipes by marking the tab and scrolling the
                // strip to the same index.
                groupAdapter.setSelectedIndex(arg0);
                recyclerView.scrollToPosition(arg0);
            }
        });
    }

    /**
     * Returns true if either the Wi-Fi or the mobile network reports connected, and false for a
     * null context.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected())) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Posting to the view's queue defers the visibility change to the UI thread, so this can be
     * called from any thread.
     */
    private void hideProgressBar() {
        final View view = rootView.findViewById(R.id.progressBar);
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }
    private void showProgressBar() {
        final View view = rootView.findViewById(R.id.progressBar);
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Both entry points run the same click flow.
     */
    public void onEffectSelected(CutRes effect) {
        handleEffectClick(effect);
    }
    public void onEffectRefresh(CutRes effect) {
        handleEffectClick(effect);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onAttach(Context contetx) {
        super.onAttach(contetx);
        if (!(contetx instanceof OnDoneListener)) {
            throw new RuntimeException(contetx.toString() + " must implement OnFragmentRefreshCallBack");
        } else {
            fragmentCallback = (OnDoneListener)contetx;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_cutpaster, container, false);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerview_top);
        viewPager = (ViewPager)rootView.findViewById(R.id.view_pager);
        networkErrorView = rootView.findViewById(R.id.ly_network_error);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
        refreshButton = (TextView)rootView.findViewById(R.id.click_refresh);
        networkHintText = (TextView)rootView.findViewById(R.id.txt_network1);
        networkDetailText = (TextView)rootView.findViewById(R.id.txt_network2);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isNetworkAvailable(getActivity()))
                {
                    // Only the spinner appears here. Fresh groups arrive later through update.
                    showProgressBar();
                    networkErrorView.setVisibility(View.GONE);
                    CutEffectManager.getInstance().loadOnlineEffects(getActivity());
                }
                else
                {
                    SafeToast.showSafely(getContext() ,"Please check the network.", Toast.LENGTH_SHORT);
                }
            }
        });
        // Starts in a clean state, then registers before loading so that a quick notification from
        // the manager is not missed.
        hideProgressBar();
        hideLoadingHint();
        CutEffectManager.getInstance().addObserver(this);
        CutEffectManager.getInstance().loadOnlineEffects(getActivity());
        // Logs only an analytics event. The load is still attempted offline, and an empty result
        // then shows the error panel.
        if(!isNetworkAvailable(getActivity()))
        {
            AdAnalytics.logEventSimple("onlineeffect_nointernet");
        }
        // The root view needs focus in touch mode to receive the back key through its
        // OnKeyListener.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        rootView.setOnKeyListener( new View.OnKeyListener(){
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ){
                // Handles back only on key release. It gives the reward dialog the first chance,
                // then uses back to dismiss a visible loading hint, and otherwise lets the
                // activity handle it.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
                    Log.e("hhh", "frag back");
                    if (downloadDialog != null && downloadDialog.handleBackPressed()) {
                        return true;
                    }

                    downloadDialog = null;
                    if(isLoadingHintVisible())
                    {
                        hideLoadingHint();
                        return true;
                    }
                    else
                        return false;
                }
                return false;
            }
        });
        return rootView;
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregistering stops the singleton from notifying, and holding, a fragment that is gone.
        CutEffectManager.getInstance().deleteObserver(this);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        fragmentCallback = null;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull  String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to CutPermissionHelper, which continues the pending effect flow when
        // permission is granted.
        CutPermissionHelper.onPermissionsResult(this, requestCode, grantResults);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Both views belong to the activity, not this fragment. Any failure, such as having no
     * activity, is ignored.
     */
    public void hideLoadingHint(){
        try {
            getActivity().findViewById(R.id.download_anim).setVisibility(View.GONE);
            ImageView image = (ImageView) getActivity().findViewById(R.id.load_hint_image);
            image.setImageDrawable(null);
        }catch (Throwable e)
        {
        }
    }
    /**
     * Called from update, which may come from any thread, so the rebuild is posted to the handler.
     * An exception in populateGroups or onDone is only printed, and the remaining UI is left as it
     * was.
     */
    void refreshGroups()
    {
        hideProgressBar();
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    populateGroups();
                    if (fragmentCallback != null)
                    {
                        fragmentCallback.onDone();
                    }
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
            }
        });
    }
    protected boolean isLoadingHintVisible() {
        try{
            return getActivity().findViewById(R.id.download_anim).getVisibility() == View.VISIBLE;
        }catch (Exception e){
            return false;
        }
    }
    /**
     * Lets the "home" event log once each time the tab becomes visible. It re-arms when the tab is
     * hidden.
     */
    private boolean statsReported = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            if (!statsReported) {
                statsReported = true;
                Map<String,String> map = new HashMap<String, String>();
                map.put("tab", "effect");
                Analytics.logEvent("home", map);
            }
        } else {
            if (statsReported) {
                statsReported = false;
            }
        }
    }

    protected void launchPhotoSelector(CutRes effectRes)
    {
        if (effectRes != null) {
            Intent intent = new Intent(getActivity(), CutPhotoSelector.class);
            intent.putExtra("effect_res", effectRes);
            // Type 34 sends the chosen photo on to AdjustMaskActivity, because CutPhotoSelector
            // treats only 33 differently.
            intent.putExtra("is_selector_type", 34);
            startActivity(intent);
        }
    }
    @Override
    public void update(Observable observable, Object data)
    {
        refreshGroups();
    }
    void reportEffectClick(String group, String res)
    {
        Map<String, String> params = new HashMap<String, String>();
        // The group name is the key and the resource name is the value, for example {"Nature":
        // "leaf01"}.
        params.put(group, res);
        Analytics.logEvent("effect_click", params);
    }
    public void showLoadingHint(){
        try {
            getActivity().findViewById(R.id.download_anim).setVisibility(View.VISIBLE);
            ImageView image = (ImageView) getActivity().findViewById(R.id.load_hint_image);
            // Plays the GIF into the activity's hint image. Any failure, including having no
            // activity, is ignored.
            Glide.with(getActivity()).asGif()
                    .load(R.drawable.cut_gif_recognize)
                    .into(image);
        }catch (Throwable e)
        {
        }
    }
    /**
     * Shows the loading hint, then downloads from the zip URL into "<zipPath>.tmp", keeps
     * "<zipPath>.zip", and unpacks into the data directory with a trailing slash. The first
     * argument is true only for ONLINE resources.
     */
    public void downloadEffect(final CutRes effectRes){
        showLoadingHint();
        String filePath = effectRes.getZipPath();
        String dataPath = effectRes.getDataPath() + "/";
        DownloadManager.getInstance().download(effectRes.getResType() == CutEffectResType.ONLINE, getActivity(), effectRes.getZipUrl(), filePath + ".tmp", filePath + ".zip", dataPath, downloadListener);
    }

    CutRes selectedRes = null;
    /**
     * downloading and delayElapsed link the download with the two-second timer: whichever of
     * onSuccess and the timer finishes second launches the picker.
     */
    boolean downloading = false;
    boolean delayElapsed = false;
    private DownloadCallback downloadListener = new DownloadCallback() {
        @Override
        public void onStart() {
            downloading = true;
            delayElapsed = false;
            // keeps the loading hint up for at least two seconds
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    delayElapsed = true;
                    // Launches only if the download has already succeeded and the hint is still
                    // visible, so a hint dismissed with back cancels the launch. This path starts
                    // CutPhotoSelector without the selector-type extra, which that activity reads
                    // as its default of 34.
                    if (!downloading) {
                        if (isLoadingHintVisible()) {
                            hideLoadingHint();
                            if (selectedRes != null) {
                                Intent intent = new Intent(getActivity(), CutPhotoSelector.class);
                                intent.putExtra("effect_res", selectedRes);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }, 2000);
        }

        @Override
        public void onSuccess() {
            downloading = false;
            // If the download finishes within the two seconds, nothing launches here and the timer
            // does it later.
            if (delayElapsed) {
                if (isLoadingHintVisible()) {
                    hideLoadingHint();
                    launchPhotoSelector(selectedRes);
                }
            }
        }

        @Override
        public void onFailure() {
            // downloading stays true after a failure, so the pending timer will not launch the
            // picker.
            hideLoadingHint();
            SafeToast.showSafely(getContext(), "Please check your network", Toast.LENGTH_SHORT);
        }

        @Override
        public void onProgress(int currentSize, int totalSize) {

        }
    };
}
