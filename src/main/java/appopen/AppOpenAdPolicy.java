/*
 * Stateless checks that decide whether an app-open ad may be loaded, plus the stored counters they
 * read. Thresholds come from the AdLevelConfig app-open settings. The last show time and a per-day
 * show count live as strings in the appopen_ad_config preferences through PrefHelper, and
 * recordShowTime and incrementDailyShowCount write them after each show.
 */
package appopen;

import android.content.Context;

import com.miribex.instabokeh.application.InstaBokehApplication;
import com.miribex.instabokeh.levelpart.AdAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import prefs.PrefHelper;

public abstract class AppOpenAdPolicy {


    //验证加载的概率，是否在范围内
    public static boolean shouldLoadByRate() {
        // Rolls 1 to 100 against the configured rate: a value of 30 passes on rolls 1 to 30, about
        // 30 percent of the time; 0 never passes and 100 or more always does.
        return rollPercentage(100,""+ com.miribex.instabokeh.levelpart.AdLevelConfig.getAppOpenAdConfigInt("appopenad_load_rate"));
    }

    //验证是否没超过一天广告展示的上限
    public static boolean isBelowDailyLimit() {
        int maxCount= com.miribex.instabokeh.levelpart.AdLevelConfig.getAppOpenAdConfigInt("appopenad_maxcount");
        return getDailyShowCount()<maxCount;

    }

    //验证是否已经过了打开应用间隔
    public static boolean isShowIntervalElapsed() {
        int max= com.miribex.instabokeh.levelpart.AdLevelConfig.getAppOpenAdConfigInt("appopenad_showtimes");
        long lastShowTime=getLastShowTime();
        // Example: with a 60 second setting and a show 45 seconds ago, the result is -15000 ms and
        // the check fails; with no stored time the base is 0 and the check passes.
        return (System.currentTimeMillis()-lastShowTime-(max*1000))>=0;
    }

    //验证用户类型
    public static boolean isUserAllowed() {
        int itype= com.miribex.instabokeh.levelpart.AdLevelConfig.getAppOpenAdConfigInt("appopenad_user");
        // Setting 3 allows everyone, 1 only new users and 2 only returning users; any other value
        // blocks loading.
        if(itype==3){
            return true;
        }else if(itype==1){//新用户
            return AdAnalytics.isNewUser;
        }else if(itype==2){//旧用户
            return !AdAnalytics.isNewUser;
        }else{
            return false;
        }
    }

    private static Context getAppContext() {
        return InstaBokehApplication.getAppContext();
    }


    public static long getLastShowTime() {
        String s= PrefHelper.get(getAppContext(),"appopen_ad_config","lastshowtime");
        try {
            long l=Long.parseLong(s);
            return l;
        }catch (Exception e){
            // A missing or unparsable value reads as 0, which makes the interval check pass.
            return 0;
        }
    }



    private static String getDailyKey() {
        long t=System.currentTimeMillis();
        // Formatted in the default time zone, so the count key changes at local midnight and each
        // day's count starts from 0.
        return "showcount_"+new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(t));
    }
    public static int getDailyShowCount() {
        String dkey=getDailyKey();
        String s= PrefHelper.get(getAppContext(),"appopen_ad_config",dkey);
        int l=0;
        try {
            l=Integer.parseInt(s);
        }catch (Exception e){

        }
        return l;
    }




    public static Boolean rollPercentage(int max,String sInt) {
        boolean result=false;

        // Only a plain string of digits is rolled; a negative, empty or null value returns false.
        if(isNumeric(sInt)){
            // 创建一个随机数生成器
            Random random = new Random();
            // 生成1到max之间的一个随机整数
            int roll = random.nextInt(max) + 1;
            int iInt=Integer.parseInt(sInt);
            if(roll <= iInt){
                result=true;
            }else{
                result=false;
            }
            // 根据随机数判断是否满足百分比
        }
        return result;
    }

    public static boolean isNumeric(String str) {
        return str != null && str.matches("^\\d+$");
    }


    public static  void recordShowTime() {
        String a=""+System.currentTimeMillis();
        PrefHelper.put(getAppContext(),"appopen_ad_config","lastshowtime",a);
    }



    public static  void incrementDailyShowCount() {
        int iCount=getDailyShowCount();
        iCount++;
        String a=""+iCount;
        String dkey=getDailyKey();
        PrefHelper.put(getAppContext(),"appopen_ad_config",dkey,a);
    }






}
