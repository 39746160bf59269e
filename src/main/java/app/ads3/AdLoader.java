/*
 * Base for reward ad loaders: subclasses implement load and show, report state through the loaded,
 * failed and timedOut flags, and may keep the load listener in the protected listener field.
 * startTimeout runs a background thread that sleeps for getTimeoutSeconds seconds and then posts a
 * message to timeoutHandler. That handler reports a load failure to the listener unless failed or
 * timedOut has been set by then.
 */
package app.ads3;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public abstract class AdLoader {


    public interface AdShowListener {
        void onShown();
        void onFailedToShow();

        void onCompleted(boolean b, String  itemName);
        void onAdClicked();

        void onProgress(int loadProcess);

        void onLoadFailed();
    }

    public interface AdLoadListener {
        void onLoaded();

        void onLoadFailed();
    }

    protected String adUnitId;

    public boolean isLoaded() {
        return loaded;
    }

    boolean started = false;
    public abstract void load(Activity act, AdLoader.AdLoadListener listener);

    public abstract void show(Activity act, AdLoader.AdShowListener listener);
    private boolean loaded;

    /**
     * Subclasses may override this; startTimeout multiplies it by 1000, so the default 10 means a
     * 10000 ms wait.
     */
    protected int getTimeoutSeconds() {
        return 10;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    private boolean failed;
    private boolean timedOut;

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }
    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    public void startTimeout() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(getTimeoutSeconds() * 1000);
                    timeoutHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Built with the no-argument Handler constructor while fields initialize, so messages run on
     * the looper of the thread that constructs the loader.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Flags are read when the message arrives, not when the timer starts.
            if (isTimedOut()) {
                return;
            }
            if (isFailed()) {
                return;
            }
            if (listener != null) {
                listener.onLoadFailed();
            }
        }
    };

    private boolean closed = false;
    protected AdLoader.AdLoadListener listener;


}
