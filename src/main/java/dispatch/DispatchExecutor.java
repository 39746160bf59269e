/*
 * Adds to Executor a boolean isDispatchNeeded query for callers to consult.
 */
package dispatch;

import java.util.concurrent.Executor;

public interface DispatchExecutor extends Executor {
    boolean isDispatchNeeded();
}
