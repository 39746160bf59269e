package dispatch;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 *  Provides the executors and the coroutine dispatcher used to run tasks.
 */
public interface DispatcherProvider {
    CoroutineDispatcher getDispatcher();
    DispatchExecutor getSerialExecutor();
    Executor getMainExecutor();

    /**
     * Runs the task on the serial executor, so tasks dispatched here keep their submission order
     * relative to each other.
     */
    default void dispatch(Runnable task) {
        getSerialExecutor().execute(task);
    }
}
