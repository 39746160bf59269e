/*
 * Builds app-open loaders; the type string is not inspected, since every value falls to the
 * default branch and yields an AdmobAppOpenAd.
 */
package appopen;

import android.content.Context;

//开屏广告的工厂
public abstract class AppOpenAdFactory {

    //根据类型，还有广告位， 创建一个广告对象。
    public static AppOpenAdLoader create(Context context, String type, String placementId) {
        switch (type) {
            case "admob":
            default:
                return new AdmobAppOpenAd(context, placementId);
        }
    }

}
