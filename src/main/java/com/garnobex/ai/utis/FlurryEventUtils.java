/*
 * Sends analytics events with a single key-value parameter; the button helper maps a button's
 * current label to a fixed value under the AI_AD_video_Use event and key.
 */
package com.garnobex.ai.utis;

import android.text.TextUtils;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;

public class FlurryEventUtils {
    public static void sendFlurryButtonContentEvent(Button mTvButton) {
        // Labels other than the four listed send no event.
        if(mTvButton.getText().equals("GO")){
            sendFlurryEvent("AI_AD_video_Use","AI_AD_video_Use","AI_ad_introduce_show_Go");
        }else if(mTvButton.getText().equals("Retry")){
            sendFlurryEvent("AI_AD_video_Use","AI_AD_video_Use","AI_ad_introduce_show_Retry");
        }else if(mTvButton.getText().equals("Free x1")){
            sendFlurryEvent("AI_AD_video_Use","AI_AD_video_Use","AI_ad_introduce_show_Freex1");
        }else if(mTvButton.getText().equals("Free x2")){
            sendFlurryEvent("AI_AD_video_Use","AI_AD_video_Use","AI_ad_introduce_show_Freex2");
        }
    }
    public static void sendFlurryEvent(String eventName, String key, String value) {
        // Any null or empty argument drops the event silently instead of logging an incomplete
        // one.
        if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put(key, value);
            Analytics.logEvent(eventName, map);
        }
    }
}
