/*
 * Builds the cutout-effect directory by joining CutEffectManager's base path, the app package name
 * and "cuteffect/".
 */
package app.download;

import com.miribex.instabokeh.application.InstaBokehApplication;

/**
 * 抠图特效的存放路径
 */
public abstract class EffectPaths {
    public static String getEffectDir()
    {
        String dir=null;

        dir= CutEffectManager.getPicsJoinDir() +
                InstaBokehApplication.getAppContext().getPackageName()
                +"/"+"cuteffect/";

        return dir;

    }
}
