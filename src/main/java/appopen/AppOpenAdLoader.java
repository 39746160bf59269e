/*
 * Base class that holds the ready and listener state shared by app-open loaders and supplies a
 * load timeout. startTimeout sleeps on a background thread for getTimeoutSeconds, then posts to
 * timeoutHandler, which calls onAdFailed on the current listener. A listener cleared before then
 * receives nothing.
 */
package appopen;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public abstract class AppOpenAdLoader {
    protected AdLoadListener listener;
    private boolean ready;
    private boolean loadFailed;
    private boolean shown;

    private boolean paused = false;

    public boolean isReady() {
        return ready;
    }
    public void setReady(boolean ready) {this.ready = ready;}

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }
    public void setShown(boolean shown) {this.shown = shown;}


    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs the loader and runs the timeout callback on that thread.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (listener != null) {
                listener.onAdFailed();
            }
        }
    };

    public void startTimeout() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Example: a 15 second timeout sleeps 15000 ms; the thread is not cancelled if
                    // the ad loads first, so it relies on the listener having been cleared by
                    // then.
                    Thread.sleep(getTimeoutSeconds() * 1000);
                    timeoutHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public abstract void release();


    /**
     * 加载广告的超时时间，单位是秒。
     */
    protected abstract int getTimeoutSeconds() ;


    /**
     * 加载广告。
     */
    public abstract void load();


    /**
     * 展示广告。
     */
    public abstract void show(AdShowTarget target);

    public abstract void setActivity(Activity activity);

    public interface AdLoadListener {
        void onAdLoaded();
        void onAdFailed();
    }

    public abstract void setListener(AdLoadListener listenerR) ;


    public interface AdShowTarget {

    }
}
