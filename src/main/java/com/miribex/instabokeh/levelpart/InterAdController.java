/*
 * Decides whether interstitial ads may show, using remote config (the "intad_config" object inside
 * the "ad_levelpart_info" JSON) and counters kept in preferences. The constructor rolls the save,
 * back and enter chances once, and since callers use the singleton this happens once per process.
 * canShowInterstitial requires a matching user group, an elapsed interval since the last show and
 * today's count below the maximum. isInterstitialEnabled instead requires enough saves plus at
 * least one enabled point. Callers feed the counters through incrementSaveCount, recordShowTime
 * and incrementTodayCount.
 */
package com.miribex.instabokeh.levelpart;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import prefs.PrefHelper;

public class InterAdController {
    private static InterAdController instance;
    private Context appContext;
    private boolean isFirstDay = false;
    private boolean saveEnabled = false;
    private boolean backEnabled = false;
    private boolean enterEnabled = false;

    public InterAdController(Context appContext) {
        this.appContext = appContext.getApplicationContext();
        // rollRate(100, r) is true with about r percent chance: for r = 30 it draws 1..100 and
        // succeeds on 30 or less. A missing rate reads as 0, so that point never shows; 100 or
        // more always enables it.
        saveEnabled = rollRate(100, getRemoteInt("SaveIn_Rate")) ? true : false;
        backEnabled = rollRate(100, getRemoteInt("BackIn_Rate")) ? true : false;
        enterEnabled = rollRate(100, getRemoteInt("ENterIn_Rate")) ? true : false;
        checkFirstDate(appContext);
    }

    /**
     * Only the first caller's context is used; contexts passed in later calls are ignored.
     */
    public static InterAdController getInstance(Context context) {
        if (instance == null) {
            synchronized (InterAdController.class) {
                if (instance == null) {
                    instance = new InterAdController(context);
                }
            }
        }
        return instance;
    }

    /**
     * A missing config, missing object, missing key (optString gives an empty string) or
     * non-numeric value all yield 0.
     */
    private int getRemoteInt(String key) {
        String levelCfg = FirebaseRemoteConfig.getInstance().getString("ad_levelpart_info");
        if (TextUtils.isEmpty(levelCfg)) return 0;
        try {
            JSONObject jsonObject = new JSONObject(levelCfg);
            JSONObject interAdObj = jsonObject.getJSONObject("intad_config");
            String value = interAdObj.optString(key);
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * With nothing stored this returns 0, so the first interval check compares against the epoch
     * and passes.
     */
    private long getLastShowTime() {
        String lastShowTime = PrefHelper.get(appContext, "intad_config", "lastshowtime");
        try {
            return Long.parseLong(lastShowTime);
        } catch (Exception e) {

        }
        return 0;
    }

    private int getSaveCount() {
        String saveCount = PrefHelper.get(appContext, "intad_config", "savecount");
        try {
            return Integer.parseInt(saveCount);
        } catch (Exception e) {

        }
        return 0;
    }

    private boolean passedFirstShowThreshold() {
        int minShowCnt = getRemoteInt("AllInter_firstshow");
        int saveCount = getSaveCount();
        // With no threshold configured, minShowCnt is 0 and this always passes.
        return saveCount >= minShowCnt;
    }

    private String getTodayCountKey() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateStr = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        // The key changes with each calendar day in the default locale, so the daily count starts
        // again at 0. Earlier days' entries stay stored but are no longer read.
        String key = "showcount_" + dateStr;
        return key;
    }

    private int getTodayShowCount() {
        String key = getTodayCountKey();
        String todayShowCount = PrefHelper.get(appContext, "intad_config", key);
        int todayCnt = 0;
        try {
            todayCnt = Integer.parseInt(todayShowCount);
        } catch (Exception e) {

        }
        return todayCnt;
    }

    private boolean belowMaxDailyCount() {
        int maxCnt = getRemoteInt("Allinter_maxcount");
        int todayCnt = getTodayShowCount();
        // A missing maximum reads as 0, and then no interstitial passes this check.
        return todayCnt < maxCnt;
    }

    private boolean intervalElapsed() {
        // 需要检查Remote配置和本地时间戳
        int interval = getRemoteInt("Allinter_showtimes");
        long lastShowTime = getLastShowTime();
        // Example: with a 60 s interval and the last show 30 s ago, gap = 30000 - 60000 < 0, so
        // this is false.
        long gap = System.currentTimeMillis() - lastShowTime - interval * 1000;
        return gap >= 0;
    }

    private boolean userGroupMatches() {
        int enable_user = getRemoteInt("Allinter_user");
        // 1 means first-day users only, 2 means later days only and 3 means everyone; any other
        // value, including the 0 from missing config, blocks all interstitials.
        if (enable_user == 3) {
            return true;
        } else if (enable_user == 1 && isFirstDay) {
            return true;
        } else if (enable_user == 2 && !isFirstDay) {
            return true;
        }
        return false;
    }

    private void checkFirstDate(Context context) {
        Date nowdate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String nowdatestr = simpleDateFormat.format(nowdate);
        String firstDate = PrefHelper.get(context, "temp", "firstdate");
        // Uses the same temp/firstdate entry as AdAnalytics.initNewUserFlag, so both agree on the
        // first day.
        if (firstDate == null) {
            isFirstDay = true;
            PrefHelper.put(context, "temp", "firstdate", nowdatestr);
        } else if (nowdatestr.equals(firstDate)) {
            isFirstDay = true;
        }
    }

    public Boolean rollRate(int total, int rate) {
        try {
            Random random = new Random();
            // nextInt throws for total of zero or less; the catch turns that into false.
            int select = random.nextInt(total) + 1;
            boolean flag = select <= rate;
            return flag;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean canShowInterstitial() {
        if (!userGroupMatches()) {
            return false;
        }
        // Unlike isInterstitialEnabled, this does not check the save threshold.
        boolean show = intervalElapsed() && belowMaxDailyCount();
        return show;
    }

    public boolean isInterstitialEnabled() {
        if (!userGroupMatches()) {
            return false;
        }
        boolean show = passedFirstShowThreshold() && (saveEnabled || backEnabled || enterEnabled);
        return show;
    }

    public boolean shouldShowBack() {
        boolean show = backEnabled && canShowInterstitial();
        return show;
    }

    public boolean shouldShowEnter() {
        boolean show = enterEnabled && canShowInterstitial();
        return show;
    }

    public boolean shouldShowSave() {
        boolean show = saveEnabled && canShowInterstitial();
        return show;
    }

    /**
     * 增加保存计数
     */
    public void incrementSaveCount() {
        int saveCount = getSaveCount();
        saveCount++;
        String key = "" + saveCount;
        // Stored as a decimal string; if the stored value is unparseable it is read as 0, so this
        // writes 1.
        PrefHelper.put(appContext, "intad_config", "savecount", key);
    }

    /**
     * 记录当前展示时间
     */
    public void recordShowTime() {
        long lastShowTime = System.currentTimeMillis();
        String key = "" + lastShowTime;
        PrefHelper.put(appContext, "intad_config", "lastshowtime", key);
    }

    /**
     * 增加当天展示计数
     */
    public void incrementTodayCount() {
        int todayCnt = getTodayShowCount();
        todayCnt++;
        String key = "" + todayCnt;
        String todayKey = getTodayCountKey();
        // Reads and writes under the same day key, so a call made across midnight counts toward
        // the new day.
        PrefHelper.put(appContext, "intad_config", todayKey, key);
    }
}
