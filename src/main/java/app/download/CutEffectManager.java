/*
 * Loads the online cutout-effect catalogue and keeps it as a sorted group list and a flat material
 * list in one shared manager. loadOnlineEffects runs OnlineEffectFetchTask on the shared pool, and
 * that task calls parseGroups with JSON from a cache or a fresh request. parseGroups decodes the
 * payload, drops materials outside the app's version bounds, and sorts groups by sort_num. It then
 * publishes the groups twice: through groupLiveData on mainHandler, and through Observable
 * observers on the calling thread. The fetch and callback classes in this package read and clear
 * the lists and handler directly.
 */
package app.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.miribex.instabokeh.application.InstaBokehApplication;
import com.miribex.instabokeh.cutout.CutGroupRes;
import com.miribex.instabokeh.cutout.CutRes;
import com.miribex.instabokeh.cutout.util.CutEffectResType;
import com.miribex.instabokeh.levelpart.AdAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CutEffectManager extends Observable {

    /**
     * Computed once at class load from the external storage root; it is a different folder from
     * getMaterialDir, which sits under the application's external files path.
     */
    public static final String externalMaterialDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/picsjoin/";

    public static String getAppDir() {
        return InstaBokehApplication.getExternalFilesPath();
    }

    // version code
    public static long getAppVersionCode(Context context) {
        // Stays 0 when the package lookup throws NameNotFoundException; API 28 and later read the
        // full long code, older releases read the int versionCode.
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return appVersionCode;
    }

    public static String getMaterialDir() {
        // The result always ends in a slash, so callers can append a file name directly.
        return getAppDir() + "/picsjoin/";
    }

    public static String getPicsJoinDir() {
        return getMaterialDir();
    }

    // The same folder, read by CutRes
    public static String picsJoinDir = getPicsJoinDir();

    public static CutEffectManager getInstance()
    {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building a manager.
        if(instance==null)
        {
            synchronized(CutEffectManager.class)
            {
                if (instance == null)
                {
                    instance = new  CutEffectManager();
                }
            }
        }
        return instance;
    }
    private static  CutEffectManager instance = null;
    /**
     * Holds the shown materials of every group except the first one in server order; parseGroups
     * replaces it whole, while OnlineEffectFetchTask clears it in place.
     */
    volatile List<CutRes> materialList = new ArrayList<CutRes>();
    /**
     * Groups in ascending sort_num order; parseGroups replaces the list,
     * OnlineFetchCallback.dataError clears it in place.
     */
    volatile List<CutGroupRes> groupList = new ArrayList<CutGroupRes>();
    /**
     * Only set from runnables posted to mainHandler, since LiveData.setValue must run on the main
     * thread.
     */
    androidx.lifecycle.MutableLiveData groupLiveData = new androidx.lifecycle.MutableLiveData();

    public CutEffectManager() {
        // Starts in the changed state, so a notifyObservers call reaches observers even before any
        // setChanged.
        super.setChanged();
    }

    // Re-declared so the fetch callbacks in this package can mark changes
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }

    public void loadOnlineEffects(final Context context) {
        // Returns at once; results arrive later through observers and groupLiveData.
        TaskExecutors.getExecutor().execute(new OnlineEffectFetchTask(this, context));
    }

    final void parseGroups(String groupsData, final Context ctx) {
        try
        {
            // A null payload only logs and sets the expiry to 0; it returns without posting or
            // notifying, so observers keep the previous lists.
            if (groupsData==null)
            {
                AdAnalytics.logFirebaseEvent("Onlineffect_loaded_Json is Empty, server Error");
                AdAnalytics.logEventSimple("Onlineffect_loaded_Json is Empty, server Error");
                CutoutLayer.setCacheExpiry(ctx, "https://s3.materials.example/Material_library/public/V2/InstaBokeh/getGroupMatting",0L);
                return;
            }
            JSONObject jobj = new JSONObject(groupsData);
            // A missing or non-numeric status makes getInt throw, which lands in the Throwable
            // catch at the end.
            if(jobj.getInt("status") == 200)
            {
                String data = optString(jobj,"data");
                // Five or fewer characters, such as "" or "abcde", leave nothing to decode, so an
                // empty group list is published and observers are notified.
                if(TextUtils.isEmpty(data)||data.length()<6)
                {
                    AdAnalytics.logFirebaseEvent("Onlineffect_loaded_server is Connected,data is Empty");
                    AdAnalytics.logEventSimple("Onlineffect_loaded_server is Connected,data is Empty");
                    groupList = new ArrayList<CutGroupRes>();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            groupLiveData.setValue(groupList);
                        }
                    });
                    setChanged();
                    notifyObservers();
                    return;
                }
                // Drops the first five characters and Base64-decodes the rest into array text; a
                // six-character data value leaves one character to decode.
                String groupsdata = data.substring(5);
                groupsdata = new String(Base64.decode(groupsdata.getBytes(), Base64.DEFAULT));

                JSONArray jgroups = new JSONArray(groupsdata);
                // An empty array changes nothing and notifies no one.
                if(jgroups.length() > 0)
                {
                    AdAnalytics.logFirebaseEvent("Onlineffect_loaded_success");
                    AdAnalytics.logEventSimple("Onlineffect_loaded_success");
                    List<CutRes> newMaterials = new ArrayList<CutRes>();
                    List<CutGroupRes> newGroups = new ArrayList<CutGroupRes>();
                    for(int i = 0;i < jgroups.length(); i++)
                    {
                        // An element that is not an object throws ClassCastException here, and the
                        // outer catch then empties groupList.
                        JSONObject jgroup = (JSONObject) jgroups.get(i);

                        CutGroupRes group = new CutGroupRes();
                        List<CutRes> medias = new ArrayList<CutRes>();
                        group.setId(optInt(jgroup,"id"));
                        group.setName(optString(jgroup,"name"));
                        group.setIcon(optString(jgroup,"icon"));
                        group.setSort_num(optInt(jgroup,"sort_num"));

                        // A group without a "material" key is not added at all; a present but
                        // empty array still adds the group with an empty material list.
                        if(jgroup.has("material"))
                        {
                            JSONArray jmedias = (JSONArray) jgroup.get("material");
                            if(jmedias != null && jmedias.length()>0)
                            {
                                for(int j=0; j<jmedias.length(); j++)
                                {
                                    JSONObject media = (JSONObject) jmedias.get(j);
                                    CutRes res = new CutRes();
                                    res.setResType(CutEffectResType.ONLINE);
                                    res.setResId(optString(media,"id"));
                                    res.setGname(group.getName());

                                    res.setUniqueId(optString(media,"uniqid"));

                                    res.setResName(optString(media,"name"));

                                    res.setImgUrl(optString(media,"image"));

                                    res.setRawimg(optString(media,"rawimg"));

                                    res.setImage_w_h(optString(media,"image_w_h"));

                                    res.setZipUrl(optString(media,"data_zip"));

                                    res.setMin_version(optString(media,"min_version"));

                                    res.setMax_version(optString(media,"max_version"));

                                    res.setIs_hot(optInt(media,"is_hot"));

                                    res.setIs_new(optInt(media,"is_new"));
                                    res.setIsRec(optInt(media,"is_rec"));
                                    res.setDesc(optString(media,"desc"));

                                    // With local code 120, min "100" and max "150" keep the item,
                                    // and max "110" hides it; an empty bound, which optString
                                    // gives for missing or null, is skipped.
                                    boolean canShow = true;
                                    try {
                                        Context appContext = InstaBokehApplication.getAppContext();
                                        int localcode = (int) getAppVersionCode(appContext);
                                        String lowvcode = optString(media, "min_version");
                                        if ((lowvcode != null) && (lowvcode.length() > 0)) {
                                            if (localcode < Integer.parseInt(lowvcode)) {
                                                canShow = false;
                                            }
                                        }

                                        if (canShow) {
                                            String highvcode = optString(media, "max_version");
                                            if ((highvcode != null) && (highvcode.length() > 0)) {
                                                if (localcode > Integer.parseInt(highvcode)) {
                                                    canShow = false;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A non-numeric bound such as "1.2" throws before canShow
                                        // is cleared, so such an item stays shown.
                                        AdAnalytics.logFirebaseEvent("CutCutoutEffectLibData_checkversion_error");
                                        e.printStackTrace();
                                    }
                                    if (canShow) {
                                        medias.add(res);
                                        // The index is the unsorted server position, so the first
                                        // group's materials live only in that group, not in
                                        // materialList.
                                        if (i > 0) {
                                            newMaterials.add(res);
                                        }
                                    }
                                }
                            }
                            group.setMaterial(medias);
                            newGroups.add(group);
                        }
                    }
                    // Instantiate the comparator
                    Comparator comparator = new Comparator<CutGroupRes>(){
                        public int compareSortNum(CutGroupRes a,CutGroupRes b){
                            int result = 0;
                            if(a!=null && b!=null){
                                result = a.getSort_num()-b.getSort_num();
                            }
                            return result;
                        }
                        public int compare(CutGroupRes c1, CutGroupRes c2){
                            return this.compareSortNum(c1,c2);
                        }
                    };

                    // Sort
                    Collections.sort(newGroups, comparator);
                    // The lists are filled and sorted before they replace the old ones; the posted
                    // runnable publishes this list, which a later load replaces rather than refills.
                    materialList = newMaterials;
                    groupList = newGroups;
                    final List<CutGroupRes> sortedGroups = newGroups;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            groupLiveData.setValue(sortedGroups);
                        }
                    });
                    setChanged();
                    notifyObservers();
                }
            } else {
                try {
                    // A missing msg makes getString throw; that is swallowed so the expiry reset
                    // below still runs.
                    AdAnalytics.logEventSimple("Onlineffect_loaded_"+jobj.getString("msg"));
                    AdAnalytics.logFirebaseEvent("Onlineffect_loaded_"+jobj.getString("msg"));
                } catch (Exception e) {
                }
                CutoutLayer.setCacheExpiry(ctx,"https://s3.materials.example/Material_library/public/V2/InstaBokeh/getGroupMatting",0L);
            }
        }catch(Throwable e)
        {
            e.printStackTrace();
            CutoutLayer.setCacheExpiry(ctx,"https://s3.materials.example/Material_library/public/V2/InstaBokeh/getGroupMatting",0L);
            // materialList is not reset here, so it keeps the previous load's materials while the
            // groups go empty.
            groupList = new ArrayList<CutGroupRes>();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Reads the field when the runnable runs, not when it is posted.
                    groupLiveData.setValue(groupList);
                }
            });
            setChanged();
            notifyObservers();
        }
    }

    /**
     * Scans from position 1 and returns position minus one, so a match at 3 gives 2; the group at
     * position 0 never matches. A null group name throws inside the try and yields -1.
     */
    public int indexOfGroup(CutRes res) {
        if (res == null) {
            return -1;
        }
        try {
            for (int i = 1; i < groupList.size(); i++) {
                if (res.getGname().equals(groupList.get(i).getName())) {
                    return i - 1;
                }
            }

            return -1;

        } catch (Throwable e) {

        }
        return -1;

    }

    /**
     * Returns the first position whose unique id equals the argument's, or -1.
     */
    public int indexOfMaterial(CutRes res) {
        if (res == null) {
            return -1;
        }
        for (int i = 0; i < materialList.size(); i++) {
            if (materialList.get(i).getUniqueId().equals(res.getUniqueId())) {
                return i;
            }
        }
        return -1;

    }


    /**
     * Gives -1 for a missing key or JSON null; a value getInt cannot read as a number throws
     * JSONException, which parseGroups catches.
     */
    public int optInt(JSONObject o, String name) throws JSONException {
        return o.isNull(name) ? -1 : o.getInt(name);
    }

    /**
     * Gives "" for a missing key or JSON null, so the setters and version checks in parseGroups
     * get no null from it.
     */
    private String optString(JSONObject o, String name) throws JSONException {
        return o.isNull(name) ? "" : o.getString(name);
    }

    public List getMaterials() {
        // Returns the live list: a later clear shows through this reference, but a later
        // replacement does not.
        return materialList;
    }

    public List getGroups() {
        return groupList;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the manager, which is
     * the first caller of getInstance; that thread must have a Looper or construction throws.
     */
    Handler mainHandler = new Handler();

}
