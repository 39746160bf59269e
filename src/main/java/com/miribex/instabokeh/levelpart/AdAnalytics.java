/*
 * Builds ad event names from underscore-joined parts and sends them to Firebase Analytics, with a
 * copy suffixed "_new" or "_old" according to isNewUser. initNewUserFlag sets that flag from a
 * stored first-launch date, so until it runs every suffixed event is tagged "_old". logLoadTime
 * sorts an elapsed time into a second-range bucket and reports it through Analytics as a
 * parameter. Firebase failures are swallowed, so logging never throws to callers.
 */
package com.miribex.instabokeh.levelpart;

import android.content.Context;

import com.miribex.instabokeh.application.InstaBokehApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import prefs.PrefHelper;
import analytics.Analytics;

public abstract class AdAnalytics {
    /**
     * Shared, mutable global read on every suffixed event; only initNewUserFlag sets it to true
     * and nothing here sets it back.
     */
    public static boolean isNewUser = false;

    public static void logAdEvent(String adType, String adAction, String result) {
        logAdEventFull(adType, adAction, result, null);
    }

    /**
     * Example: ("int", "show", "succ", null) sends "ad_int_all_succ" both suffixed and plain, then
     * "AD_succ" the same two ways. The upper-case name keeps only the result, so adType and
     * adAction are lost there.
     */
    public static void logAdEventFull(String adType, String adAction, String result, String extra) {
        //ad_XXX_XXX_XXX_XXX
        String action = buildAdEventName(adType, adAction, result, extra);
        String actionAll = buildAdEventName(adType, "all", result, extra);
        //小写
        logEventSimple(actionAll);
        logFirebaseEvent(actionAll);
        //大写AD开头
        if (!"showfinish".equals(result)) {
            String actionAllUpper = buildAdEventNameUpper(null, null, result, null);
            logEventSimple(actionAllUpper);
            logFirebaseEvent(actionAllUpper);
        }
    }

    /**
     * Any exception is caught and ignored, so a failed log leaves the caller unaffected.
     */
    public static void logFirebaseEvent(String event) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            mFirebaseAnalytics.logEvent(event, null);
        } catch (Exception e) {
        }
    }

    public static void logVersionedEvent(Context context, String event) {
        // The suffix is chosen when the event is logged, so events sent before initNewUserFlag
        // keep "_old".
        String eventVersion = isNewUser ? "_new" : "_old";
        event = event + eventVersion;
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            mFirebaseAnalytics.logEvent(event, null);
        } catch (Exception e) {
        }
    }

    public static void logEventSimple(String eventId) {
        logVersionedEvent(null, eventId);
    }

    /**
     * interval is in milliseconds; 2500 gives "[2,3)" and 16000 gives "[15,20)". An interval of
     * zero or less leaves the bucket empty, but the event is still sent.
     */
    public static void logLoadTime(long startTime, String adLevel) {
        String loadTime = "";
        long interval = System.currentTimeMillis() - startTime;
        if (interval > 0) {
            if (interval < 1000) {
                loadTime = "[0,1)";
            } else if (interval < 2 * 1000) {
                loadTime = "[1,2)";
            } else if (interval < 3 * 1000) {
                loadTime = "[2,3)";
            } else if (interval < 4 * 1000) {
                loadTime = "[3,4)";
            } else if (interval < 5 * 1000) {
                loadTime = "[4,5)";
            } else if (interval < 6 * 1000) {
                loadTime = "[5,6)";
            } else if (interval < 7 * 1000) {
                loadTime = "[6,7)";
            } else if (interval < 8 * 1000) {
                loadTime = "[7,8)";
            } else if (interval < 9 * 1000) {
                loadTime = "[8,9)";
            } else if (interval < 10 * 1000) {
                loadTime = "[9,10)";
            } else if (interval < 11 * 1000) {
                loadTime = "[10,11)";
            } else if (interval < 12 * 1000) {
                loadTime = "[11,12)";
            } else if (interval < 13 * 1000) {
                loadTime = "[12,13)";
            } else if (interval < 14 * 1000) {
                loadTime = "[13,14)";
            } else if (interval < 15 * 1000) {
                loadTime = "[14,15)";
            } else if (interval < 20 * 1000) {
                loadTime = "[15,20)";
            } else if (interval < 30 * 1000) {
                loadTime = "[20,30)";
            } else if (interval < 45 * 1000) {
                loadTime = "[30,45)";
            } else if (interval < 60 * 1000) {
                loadTime = "[45,60)";
            } else {
                loadTime = "[60,+∞)";
            }
        }
        Map<String, String> args = new HashMap<>();
        args.put("load_time", loadTime);
        Analytics.logEvent(adLevel, args);
    }

    private static String formatDate(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Null parts are skipped without leaving a gap: (null, "all", "fail", null) gives
     * "ad_all_fail".
     */
    private static String buildAdEventName(String adType, String adAction, String result, String extra) {
        String base = "ad";

        String event = base;
        if (adType != null) {
            event = event + "_" + adType;
        }

        if (adAction != null) {
            event = event + "_" + adAction;
        }

        if (result != null) {
            event = event + "_" + result;
        }

        if (extra != null) {
            event = event + "_" + extra;
        }
        return event;
    }

    private static String buildAdEventNameUpper(String adType, String adAction, String result, String extra) {
        String base = "AD";

        String event = base;
        if (adType != null) {
            event = event + "_" + adType;
        }

        if (adAction != null) {
            event = event + "_" + adAction;
        }

        if (result != null) {
            event = event + "_" + result;
        }

        if (extra != null) {
            event = event + "_" + extra;
        }
        return event;
    }

    private static Context getContext() {
        return InstaBokehApplication.getAppContext();
    }

    /**
     * The first call ever stores today's date under temp/firstdate; later calls on that same date
     * also set the flag. On other days the flag keeps its current value.
     * InterAdController.checkFirstDate reads and writes the same key, so whichever runs first
     * fixes the date.
     */
    public static void initNewUserFlag(Context context) {
        Date nowdate = new Date();
        String nowdatestr = formatDate(nowdate, "yyyy-MM-dd");
        String firstDate = PrefHelper.get(context, "temp", "firstdate");
        if (firstDate == null) {
            isNewUser = true;
            PrefHelper.put(context, "temp", "firstdate", nowdatestr);
        } else if (nowdatestr.equals(firstDate)) {
            isNewUser = true;
        }
    }

}
