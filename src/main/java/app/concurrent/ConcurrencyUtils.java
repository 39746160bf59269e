/*
 * Provides a Handler bound to the main looper and one shared, small thread pool that is built once
 * in the static initializer. The pool keeps one core thread and at most two, with a queue holding
 * five tasks. Threads, including the core one, stop after 30 idle seconds. Tasks that arrive while
 * both threads are busy and the queue is full are silently dropped.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ConcurrencyUtils {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static final ThreadPoolExecutor EXECUTOR;

    static {
        int nThreads = 1; // core pool size
        int nLimit = 2; // maximum pool size
        ThreadFactory named =
                new ThreadFactory() {
                    // Threads are numbered from 1 for this factory, so their names run
                    // "ConcurrencyUtil#1", "ConcurrencyUtil#2" and so on.
                    public final AtomicInteger threadNumber = new AtomicInteger(1);

                    @Override
                    public final Thread newThread(Runnable runnable) {
                        return new Thread(runnable, "ConcurrencyUtil#" + threadNumber.getAndIncrement());
                    }
                };
        // The rejection handler does nothing, so an overflowing task is lost with no exception and
        // no callback to the caller.
        RejectedExecutionHandler discarderHandler =
                new RejectedExecutionHandler() {
                    @Override
                    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
                    // Discard the rejected task
                    }
                };
        // ThreadPoolExecutor only starts threads beyond the core size once the queue is full. If
        // no task finishes, task 1 runs on the core thread, tasks 2–6 wait in the queue, task 7
        // starts the second thread, and task 8 is discarded.
        BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(5);
        EXECUTOR = new ThreadPoolExecutor(nThreads, nLimit, 30L, TimeUnit.SECONDS, queue, named,
        discarderHandler);
        // This lets the single core thread exit after the 30-second keep-alive too, so an idle
        // pool can shrink to zero threads.
        EXECUTOR.allowCoreThreadTimeOut(true);
    }
}
