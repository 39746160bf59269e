package org.obvivex.lib.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The gallery's media worker, run while a picker is on screen: start() brings it up, stop()
 * drops the work still queued. Both may be called more than once.
 */
public class MediaServiceLifecycle {
    private static ExecutorService worker;

    public static synchronized void start() {
        if (worker == null)
            worker = Executors.newSingleThreadExecutor();
    }

    public static synchronized void stop() {
        if (worker != null)
            worker.shutdownNow();
        worker = null;
    }

    /** Queues the task; false, and nothing runs, while the worker is stopped. */
    public static synchronized boolean execute(Runnable task) {
        if (worker == null)
            return false;
        worker.execute(task);
        return true;
    }
}
