/*
 * Supplies the three execution paths declared by DispatcherProvider: a main-thread executor, a
 * serial executor layered over a caller-supplied executor, and a coroutine dispatcher built on
 * that same serial executor. Because the dispatcher wraps the serial executor, coroutine work and
 * direct dispatch calls share one queue.
 */
package dispatch;

import android.os.Handler;
import android.os.Looper;

import executor.SerialExecutor;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class AndroidDispatcherProvider implements DispatcherProvider {

    private final SerialExecutor serialExecutor;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Posting to a main-looper Handler runs each command later on the main thread, even
            // when execute is called from that thread.
            mainHandler.post(command);
        }
    };

    private final CoroutineDispatcher dispatcher;

    /**
     * Creates the provider and the underlying serial executor.
     */
    public AndroidDispatcherProvider(Executor backingExecutor) {
        this.serialExecutor = new SerialExecutor(backingExecutor);
        this.dispatcher= ExecutorsKt.from(this.serialExecutor);
    }

    @Override
    public Executor getMainExecutor() {
        return mainExecutor;
    }

    @Override
    public CoroutineDispatcher getDispatcher() {
        return this.dispatcher;
    }

    @Override
    public SerialExecutor getSerialExecutor() {
        return this.serialExecutor;
    }
}
