package executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import dispatch.DispatchExecutor;

/**
 * Runs its tasks one at a time, in submission order, on a backing executor.
 */
public class SerialExecutor implements DispatchExecutor {

    private final Executor backingExecutor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor backingExecutor) {
        this.backingExecutor = backingExecutor;
    }

    @Override
    public synchronized void execute(final Runnable command) {
        // Each wrapper schedules the next task in finally, so a task that throws does not stall
        // the queue.
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        // active is non-null while a task runs, so only a submission to an idle executor starts
        // the chain.
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        // Runs on the finishing task's thread. On an empty queue active becomes null, so the next
        // execute starts things again.
        active = tasks.poll();
        if (active != null) {
            backingExecutor.execute(active);
        }
    }

    /**
     * Every task goes through the queue, so its order is kept.
     */
    @Override
    public boolean isDispatchNeeded() {
        return true;
    }
}
