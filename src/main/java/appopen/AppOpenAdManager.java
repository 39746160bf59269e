/*
 * Drives one round of app-open ads for a placement. The constructor draws a weighted random list
 * of ad items and keeps only the loaders that report ready. loadNextAd walks that list in order,
 * one loader at a time, and the load callbacks either mark the manager loaded or move on to the
 * next entry. showIfAllowed either shows the loaded ad or replaces the application-wide
 * InstaBokehApplication.adConfig with a fresh manager that starts loading. Each manager shows at
 * most once.
 */
package appopen;

import android.app.Activity;
import android.content.Context;

import com.miribex.instabokeh.application.InstaBokehApplication;

import java.util.ArrayList;
import java.util.List;

public class AppOpenAdManager implements AppOpenAdLoader.AdLoadListener, AppOpenAdLoader.AdShowTarget {
    private String placement;
    private Context context;
    /**
     * Set true only after show() is called; it marks this manager as spent, which blocks further
     * loads and shows through it.
     */
    private boolean adsLoading;
    private boolean loaded =false;
    /**
     * True while a loader's request is in flight, from loadNextAd until either callback arrives.
     */
    private boolean showing=false;
    private Activity activity;

    private AppOpenAdLoader currentAd;
    long lastShowTime;


    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isShowing() {
        return showing;
    }

    private List ads=new ArrayList<AppOpenAdLoader>();

    /**
     * Position of the next loader to try; it only grows, so each loader is tried at most once per
     * manager.
     */
    private int index=0;

    long lastLoadTime;

    public AppOpenAdManager(String placementId, Context contextR){
        this.placement=placementId;
        this.context=contextR;
        loadAdList();
    }


    /**
     * 满足加载条件时，重新加载一个新的广告。
     * 包含判断：用户分组，间隔，每日上限等等判断。
     * 请使用在广告已关闭，无展示，执行逻辑时。
     *
     */
    public static void replaceAndLoad() {
        // Reuses the context of the current adConfig, so adConfig must already be set before this
        // is called.
        Context context= InstaBokehApplication.adConfig.getContext();
        InstaBokehApplication.adConfig =new AppOpenAdManager("base_appopenad",context);
        InstaBokehApplication.adConfig.loadNextAd();

    }

    private void loadAdList() {
        adsLoading=false;
        com.miribex.instabokeh.levelpart.WeightedAdGroup currentWG= com.miribex.instabokeh.levelpart.WeightedAdGroup.forPlacement(context,placement);
        List<com.miribex.instabokeh.levelpart.WeightedAdGroup.AdItem> list=currentWG.pickRandomItems();

        if(list!=null&&list.size()>0){
            for(com.miribex.instabokeh.levelpart.WeightedAdGroup.AdItem item:list){

                // The item's unit id goes in as the factory type and its name as the placement id;
                // because the factory ignores the type, each entry becomes an AdmobAppOpenAd.
                AppOpenAdLoader adItem= AppOpenAdFactory.create(context,item.getUnitId(),item.getName());
                if(adItem.isReady()){
                    ads .add(adItem);
                }
            }

        }
    }



    @Override
    public void onAdLoaded() {
        lastShowTime=System.currentTimeMillis();
        // Clearing the listener also silences the loader's pending timeout, whose handler only
        // notifies a non-null listener.
        currentAd.setListener(null);
        loaded=true;
        showing =false;

    }

    @Override
    public void onAdFailed() {
        currentAd.setListener(null);
        showing =false;
        // Falls back to the next entry in the list; once index passes the end, loading stops with
        // nothing loaded.
        loadNextAd();
    }



    //调用前确保可能
    public void  loadNextAd(){
        // Every gate below runs again on each fallback, so the rate roll is drawn anew for each
        // attempt.
        if(!AppOpenAdPolicy.isUserAllowed()){
            return;
        }

        if(!AppOpenAdPolicy.isShowIntervalElapsed()){
            return;
        }

        if(!AppOpenAdPolicy.isBelowDailyLimit()){
            return;
        }

        if(!AppOpenAdPolicy.shouldLoadByRate()){
            return;
        }

        if(adsLoading){
            return;
        }

        if(index>=ads.size()){
            return;
        }



      if(currentAd!=null){
          currentAd.setListener(null);
          currentAd.release();
      }

        currentAd= (AppOpenAdLoader) ads.get(index) ;

        // Advanced before the ready check, so an unready loader is skipped by the recursive call
        // rather than retried.
        index++;

        if(currentAd.isReady()){
            currentAd.setListener(this);
            showing =true;
            currentAd.load();



            currentAd.startTimeout();

        }else{
            loadNextAd();
        }


    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    public void showIfAllowed(){
        boolean bShowing=isShowing()||isLoaded();
        // For base_appopenad, a manager that has already shown, or that has neither a load in
        // flight nor a loaded ad, is swapped for a new one that starts loading instead of showing
        // now.
        if((adsLoading||!bShowing) && "base_appopenad".equals(placement)){
            AppOpenAdManager fm=new AppOpenAdManager(placement,context);
            InstaBokehApplication.adConfig=fm;
            fm.loadNextAd();
         return;
        }


        // lastShowTime holds the moment the ad finished loading, set in onAdLoaded; when
        // AdLevelConfig.isOverOneHour reports true, the manager is replaced by a fresh one.
        boolean shouldReload= com.miribex.instabokeh.levelpart.AdLevelConfig.isOverOneHour(lastShowTime,lastLoadTime);
        if(shouldReload){
            AppOpenAdManager fm=new AppOpenAdManager(placement,context);
            InstaBokehApplication.adConfig=fm;
            fm.loadNextAd();
            return;
        }

        if(adsLoading){
            return;
        }

        if(!loaded){
            return;
        }

        AppOpenAdLoader currentAd=this.currentAd;

        if(currentAd ==null){


            return;
        }


        if(!adsLoading&&loaded){
            if(currentAd !=null ){
              currentAd.setActivity(activity);
              currentAd.show(this);
              // Marks the manager as spent, so a second call replaces it rather than showing the
              // same ad again.
              adsLoading=true;

            }

        }
    }


}
