/*
 * Contract for registering an EventHandler for a class together with the Executor that runs it.
 */
package app.event;

import com.google.firebase.events.EventHandler;

import java.util.concurrent.Executor;

public interface Registrar {

    void register(Class cls, Executor executor, EventHandler handler);

}
