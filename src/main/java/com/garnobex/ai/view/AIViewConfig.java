/*
 * Static helpers for a remaining free-use count, kept as a string in preferences under the name
 * "ai_free_times", plus timeout and ad-style values read from Firebase Remote Config with local
 * defaults.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.text.TextUtils;

import prefs.PrefHelper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class AIViewConfig {


    /**
     * Writes the current totalFreeTimes, which is 2 unless setTotalFreeTimes changed it; any
     * failure is swallowed.
     */
    public static void reSetFreeTimes(Context activity){
        try{
            PrefHelper.put(activity,
                    "ai_free_times",
                    "ai_free_times",
                    totalFreeTimes + "");
        }catch (Exception e){

        }


    }

    public static void subtractFreeTims(Context activity){
        try{
            // The decrement clamps at zero: a stored 2 becomes 1, while a stored 0, a negative
            // value, or a missing or unparsable entry all become 0.
            int freeTimes = getFreeTimes(activity);
            if(freeTimes >= 1){
                freeTimes = freeTimes - 1;
            }
            else
            {
                freeTimes = 0;
            }
            PrefHelper.put(activity,
                "ai_free_times",
                "ai_free_times",
                freeTimes + "");
        }catch (Exception e){

        }


    }

    /**
     * A missing entry or a non-integer string yields 0, so before the first reset no free uses are
     * reported.
     */
    public static int getFreeTimes(Context activity){
        int freeTimes = 0;
        try{
            String ftimes = PrefHelper.get(activity,
                    "ai_free_times", "ai_free_times");
            if(ftimes != null){
                freeTimes = Integer.parseInt(ftimes);
            }
        }catch (Exception e){

        }

        return freeTimes;
    }


    public static void showStateToast(Context context,String message) {
    }
    /**
     *
     * 请求结果加载的超时时间
     */
    public static int getTimeOverTime(){
        int time = 15;
        try{
            String time_out = FirebaseRemoteConfig.getInstance().getString("AI_AD_LoadingTimeOut");
            // A blank or non-numeric remote value keeps the default of 15.
            if(time_out != null && !time_out.isEmpty()){

                    try {
                        time = Integer.parseInt(time_out);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }


            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return time;
    }

    public static String getNativeAdStyle(){
        try{
            // Any non-empty remote value is returned as is; otherwise the result is "1".
            String style = FirebaseRemoteConfig.getInstance().getString("ai_native_style_test");
            if(!TextUtils.isEmpty(style)){
                return style;
            }
        }catch (Exception e){

        }
        return "1";
    }
    /**
     * Ai相关事件的点击间隔
     */
    public static int VIEW_CLICK_INTERNAL = 1500;

    private static int totalFreeTimes = 2;

    public static int getTotalFreeTimes() {
        return totalFreeTimes;
    }

    /**
     * Only affects later reSetFreeTimes calls; the stored count is not rewritten here.
     */
    public static void setTotalFreeTimes(int totalFreeTimes) {
        AIViewConfig.totalFreeTimes = totalFreeTimes;
    }
}
