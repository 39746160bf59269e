/*
 * Holds two lazily created executors: a shared fixed thread pool for background work, and an
 * executor that runs tasks on the main thread.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class TaskExecutors {
    private static ExecutorService pool;

    public static Executor getExecutor() {
        // The outer check skips the lock once the pool exists; the inner check stops two threads
        // from each creating a pool.
        if (pool == null) {
            synchronized (TaskExecutors.class) {
                if (pool == null) {
                    int cpuNum = Runtime.getRuntime().availableProcessors();
                    // One thread per reported processor, so 8 processors give 8 threads; 2 is used
                    // if the count is not positive.
                    pool = Executors.newFixedThreadPool(cpuNum > 0 ? cpuNum : 2);
                }
            }
        }
        return pool;
    }

    public static class MainThreadExecutor implements Executor {
        private static MainThreadExecutor instance;
        private final Handler mainHandler;

        private MainThreadExecutor() {
            mainHandler = new Handler(Looper.getMainLooper());  // 获取主线程的 Looper
        }

        public static MainThreadExecutor getInstance() {
            if (instance == null) {
                synchronized (MainThreadExecutor.class) {
                    if (instance == null) {
                        instance = new MainThreadExecutor();
                    }
                }
            }
            return instance;
        }

        @Override
        public void execute(Runnable command) {
            // Posts to the main looper whatever thread calls it, so commands run later in posting
            // order.
            mainHandler.post(command);
        }

    }

}
