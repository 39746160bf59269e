/*
 * Calls a listener on the main thread if 15 seconds pass after schedule before cancel removes the
 * task. run sets finished and then posts the listener call, so getFinished tells whether the
 * timeout has fired. cancel posts the removal to the main thread instead of removing the task at
 * once, so a task that falls due first still runs.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

public class TimeoutTask implements Runnable {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface TimeoutListener{
        void onTimeout();
    }

    private TimeoutListener listener;
    private boolean finished = false;


    private TimeoutTask(TimeoutListener listener){
        this.listener = listener;
    }

    public static void cancel(final TimeoutTask task){
        try {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(task != null){
                        mainHandler.removeCallbacks(task);
                    }
                }
            });
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public static TimeoutTask schedule(TimeoutListener listener){
        TimeoutTask task = new TimeoutTask(listener);
        // 1000 * 15 is 15,000 ms.
        mainHandler.postDelayed(task, 1000*15);
        return task;
    }

    public boolean getFinished() {
        return finished;
    }

    @Override
    public void run() {
        finished = true;
        // run already executes on the main looper, so this post defers the listener by one more
        // message.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(listener != null){
                    listener.onTimeout();
                }
            }
        });
    }
}
