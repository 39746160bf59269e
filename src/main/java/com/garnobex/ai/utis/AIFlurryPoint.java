/*
 * Reports an ai_online analytics event whose single parameter "def" carries the given id.
 */
package com.garnobex.ai.utis;

import java.util.HashMap;

import analytics.Analytics;

/**
 * 对ai模块的flurry上报进行统一
 */

public class AIFlurryPoint {

    public static void flurryAiOnline(String id) {
        HashMap hashMap = new HashMap();
        hashMap.put("def", id);
        Analytics.logEvent("ai_online", hashMap);
    }
}
