/*
 * Sends named analytics events for the cutout and effect screens. Each helper builds a one-entry
 * map whose key is the event name and whose value is the caller's string, then passes the name and
 * map to Analytics.logEvent. Every method accepts a Context, but none of them reads it.
 */
package app.download;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;

/**
 * Holds only static members and is abstract, so it cannot be instantiated itself and works as a
 * group of event helpers.
 */
public abstract class AnalyticsEvents {

    /**
     * 特效页面展示
     */
    public static void logEffecterPageShow(Context ctx,String value){
        Map<String, String> props = new HashMap<String, String>();
        String key = "effecter_page_show";
        props.put(key,value);
        Analytics.logEvent(key, props);
    }

    /**
     * 抠图页面展示
     */
    public static void logCutpastePageShow(Context ctx,String value){
        Map<String, String> props = new HashMap<String, String>();
        String key = "cutpaste_page_show";
        props.put(key,value);
        Analytics.logEvent(key, props);
    }

    /**
     * 去背景 功能
     */
    public static void logCutoutFunction(Context ctx,String value){
        Map<String, String> props = new HashMap<String, String>();
                      String key = "Cutout_function";
        props.put(key,value);
        Analytics.logEvent(key, props);
    }

    /**
     * 去背景报错
     */
    public static void logCutpasteError(Context ctx,String value){
        Map<String, String> props = new HashMap<String, String>();
        String key = "cutpaste_error";
        props.put(key,value);
        Analytics.logEvent(key, props);
    }

    /**
     * 识别的事物
     */
    public static void logRecognizeThing(Context ctx,String value){
        Map<String, String> props = new HashMap<String, String>();
        String key = "recognize_thing";
        props.put(key,value);
        Analytics.logEvent(key, props);
    }

    /**
     * 识别耗时
     */
    public static void logRecognizeTime(Context ctx,int ms){
        Map<String, String> props = new HashMap<String, String>();
        String key = "cutpaster_recognize_time";
        // The map holds only strings, so the duration goes out as its decimal text; for example,
        // 250 ms is sent as "250".
        props.put(key,String.valueOf(ms));
        Analytics.logEvent(key, props);
    }


}
