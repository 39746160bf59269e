/*
 * Declares a callback that takes JSON text results and a separate completion signal.
 */
package app.callback;

public interface ResultListener {
    void onResult(String json);

    void onDone();
}
