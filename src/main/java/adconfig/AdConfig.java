package adconfig;

import com.miribex.instabokeh.levelpart.RemoteConfig;

/**
 * Reward-ad switches from the "rewardad_config" section of the remote ad config. A missing switch
 * is off; a missing reward wait is 10 seconds.
 */
public abstract class AdConfig {
    private static final String SECTION = "rewardad_config";

    /** Whether the "rewardfill_intad" interstitial is shown on Home. */
    public static boolean isAdEnabled() {
        // Only exactly 1 turns a switch on; any other value, such as 2, leaves it off.
        return RemoteConfig.getInt(SECTION, "show_fill_intad", 0) == 1;
    }

    /** Whether an interstitial stands in when the reward ad did not come in time. */
    public static boolean isRewardFillEnabled() {
        return RemoteConfig.getInt(SECTION, "show_fill_intad_after_rewardnofill", 0) == 1;
    }

    /**
     * Seconds to wait for the reward ad before giving up on it; 10 when the value is missing.
     */
    public static int getRewardTimeoutSeconds() {
        return RemoteConfig.getInt(SECTION, "video_prepartime", 10);
    }
}
