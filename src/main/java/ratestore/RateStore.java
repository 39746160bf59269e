package ratestore;

import android.content.Context;

import prefs.PrefHelper;

/**
 * Rate prompt history in the "face_rate" preferences: app starts, share-screen visits (one per
 * save), prompts shown (rate_ask_times, counted by RateManager) and whether the user has rated.
 */
public class RateStore {
    private static final String FILE = "face_rate";

    private static RateStore instance;
    private final Context context;

    private RateStore(Context context) {
        // The application context keeps this singleton from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The first context wins; contexts passed later are ignored.
     */
    public static synchronized RateStore getInstance(Context context) {
        if (instance == null) {
            instance = new RateStore(context);
        }
        return instance;
    }

    private void increase(String key) {
        PrefHelper.setInt(context, FILE, key, PrefHelper.getInt(context, FILE, key) + 1);
    }

    public void increaseRateTimes() {
        increase("rate_times");
    }

    /**
     * Counts share-screen visits, not prompts; prompts go to rate_ask_times.
     */
    public void recordAskShown() {
        increase("ask_times");
    }

    /**
     * After a rating the prompt never shows again.
     */
    public void markRated() {
        PrefHelper.setInt(context, FILE, "rated", 1);
    }

    /**
     * Only the value 1 counts; a missing key reads as 0.
     */
    public boolean isDismissed() {
        return PrefHelper.getInt(context, FILE, "rated") == 1;
    }

    /**
     * Package-private so that RatePolicy can read it.
     */
    int getRateTimes() {
        return PrefHelper.getInt(context, FILE, "rate_times");
    }

    int getAskTimes() {
        return PrefHelper.getInt(context, FILE, "ask_times");
    }

    int getPromptTimes() {
        return PrefHelper.getInt(context, FILE, "rate_ask_times");
    }
}
