/*
 * Declares a call over one Request that can execute, enqueue or cancel; Factory creates calls.
 */
package okhttp3;

public interface Call extends Cloneable {

    void cancel();

    Response execute();

    void enqueue(Callback callback);

    boolean isCanceled();

    Request request();

    public interface Factory {
        Call newCall(Request request);
    }
}
