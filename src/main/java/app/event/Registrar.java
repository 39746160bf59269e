package app.event;

import java.util.concurrent.Executor;

public interface Registrar {

    /**
     * Binds handler to events of class cls, run on executor.
     */
    void register(Class cls, Executor executor, EventHandler handler);

}
