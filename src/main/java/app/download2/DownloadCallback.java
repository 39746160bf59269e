/*
 * Abstract listener for the start, progress, success and failure of one download; data carries the
 * task key that ExecutorHolder matches against.
 */
package app.download2;

public abstract class DownloadCallback {
    private Object data;

    public abstract void onStart();

    public abstract void onSuccess();

    public abstract void onFailure();

    public abstract void onProgress(int current, int total);

    public Object getData() {
        return this.data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
