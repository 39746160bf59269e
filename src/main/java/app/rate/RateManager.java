/*
 * Decides whether to show the app-rating prompt, and shows it, using settings read from Firebase
 * Remote Config. tryShowRate checks the stored RateStore state and RatePolicy, then counts the
 * prompt in preferences and in a Flurry event. It then shows either an ask dialog that leads on to
 * the rating dialog, or the rating dialog directly. A rating marks the store as rated. A single
 * lazily created instance keeps the first context passed in and the most recent dialogs.
 */
package app.rate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import ratedialog.RateAskDialog;
import ratedialog.RateDialog;
import ratestore.RateConfig;
import ratestore.RatePolicy;
import ratestore.RateStore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garnobex.ai.utis.FlurryEventUtils;

import prefs.PrefHelper;

public class RateManager {
    Context context;
    RateAskDialog askDialog;
    RateDialog rateDialog;

    private static RateManager instance;

    private RateManager(Context context) {
        this.context = context;
    }

    /**
     * Reads each setting by its Remote Config key into a new RateConfig; any exception along the
     * way returns null rather than a partly filled config.
     */
    public static RateConfig loadRateConfig() {
        try {
            RateConfig config = new RateConfig();
            config.setRate(FirebaseRemoteConfig.getInstance().getLong("v2rate_rate"));
            config.setAskSwitch(FirebaseRemoteConfig.getInstance().getString("v2ask_switch"));
            config.setUser(FirebaseRemoteConfig.getInstance().getLong("v2rate_user"));
            config.setMaxTimes(FirebaseRemoteConfig.getInstance().getLong("v2rate_max_times"));
            config.setShowTime(FirebaseRemoteConfig.getInstance().getString("v2rate_show_time"));
            config.setStyleShow(FirebaseRemoteConfig.getInstance().getString("v2rate_style_show"));
            config.setLanguage(FirebaseRemoteConfig.getInstance().getString("v2rate_language"));
            return config;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Not synchronized; later calls ignore their context, since the first one given stays in the
     * static instance.
     */
    public static RateManager getInstance(Context context) {
        if (instance == null) {
            instance = new RateManager(context);
        }
        return instance;
    }


    public void recordRateAction() {
        RateStore.getInstance(context).increaseRateTimes();
    }

    /**
     * The switch on style does no work of its own; style is only passed on to showRateDialog.
     */
    private void showAskDialog(final Activity activity, final String title, final String info, final String style, final int askTimes, final RateDialog.RateResultListener listener) {
        switch (style) {
            default:
            case "live5":
                break;
        }
        askDialog = new RateAskDialog(activity);
        askDialog.setAskDialogListener(new RateAskDialog.AskDialogListener() {
            @Override
            public void onNegative() {
                if (askDialog != null) {
                    askDialog.dismiss();
                }
                // Event names carry the ask count, so the third prompt logs "ask_rate_3" with
                // "ask_not really_3".
                FlurryEventUtils.sendFlurryEvent("Rate_2.0", "ask_rate_" + askTimes, "ask_not really_" + askTimes);
            }

            @Override
            public void onPositive() {
                if (askDialog != null) {
                    askDialog.dismiss();
                }
                FlurryEventUtils.sendFlurryEvent("Rate_2.0", "ask_rate_" + askTimes, "ask_nice_" + askTimes);
                // The caller's listener is passed through, so a rating from this path also marks
                // the store rated.
                showRateDialog(activity, title, info,  style, listener);
            }

        });
        // Cancelling only logs; no rating dialog follows.
        askDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                FlurryEventUtils.sendFlurryEvent("Rate_2.0", "ask_rate_" + askTimes, "ask_cancel_" + askTimes);
            }
        });
        askDialog.show();
    }

    private void showRateDialog(Activity activity, String title, String info, String style, RateDialog.RateResultListener listener) {
        rateDialog = new RateDialog(activity);
        rateDialog.show(title, info, listener);
    }

    /**
     * Returns false when the context is null, the store is dismissed or the policy rejects the
     * config, and true once a dialog is shown.
     */
    public boolean tryShowRate(RateConfig config, final Activity activity, final String title, final String info) {

        if (context == null) {
            return false;
        }

        RateStore store = RateStore.getInstance(context);
        if (store.isDismissed()) {
            return false;
        }
        // Recorded before the policy check, so a call the policy then rejects still counts as an
        // ask.
        store.recordAskShown();

        RatePolicy policy = RatePolicy.forStore(store);
        if (!policy.allows(config)) {
            return false;
        }

        // The stored count is raised and saved before anything is shown, e.g. a stored 2 becomes 3
        // and logs "ask_show_3".
        int ask_show_times = PrefHelper.getInt(context, "face_rate", "rate_ask_times")+1;
        PrefHelper.setInt(context, "face_rate", "rate_ask_times", ask_show_times);
        FlurryEventUtils.sendFlurryEvent("Rate_2.0", "ask_rate_" + ask_show_times, "ask_show_" + ask_show_times);

        // "on" in any letter case puts the ask dialog first; any other value opens the rating
        // dialog directly.
        if (config.getAskSwitch().equalsIgnoreCase("on")) {
            showAskDialog(activity, title, info, config.getStyleShow(), ask_show_times, new RateDialog.RateResultListener() {
                @Override
                public void onRated(int stars) {
                    // Any star count marks the store rated.
                    store.markRated();
                }
            });
        } else {
            showRateDialog(activity, title, info, config.getStyleShow(), new RateDialog.RateResultListener() {
                @Override
                public void onRated(int stars) {
                    store.markRated();
                }
            });
        }
        return true;
    }
}
