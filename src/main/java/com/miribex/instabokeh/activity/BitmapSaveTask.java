/*
 * Runs one save off the main thread. saveBitmap builds a task, stores the bitmap and output name
 * as fields, attaches the callback and starts it. doInBackground hands off to writeBitmap, which
 * calls ImageSaver with the application context. onPostExecute then passes the returned path to
 * notifyCallback on the main thread.
 */
package com.miribex.instabokeh.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.storage.ImageSaver;
import com.miribex.instabokeh.application.InstaBokehApplication;

/**
 * Writes one bitmap with ImageSaver on a worker thread, then reports the resulting path on the
 * main thread.
 */
public class BitmapSaveTask extends AsyncTask<String, Void, String> {
    public interface SaveCallback
    {
        public void onSaved(String path);
    }

    public static void saveBitmap(Bitmap bitmap, String outputName, SaveCallback callback)
    {
        BitmapSaveTask task = new BitmapSaveTask();
        task.setSource(bitmap,outputName);
        task.setCallback(callback);
        // execute is called with no arguments, so writeBitmap ignores its varargs and reads the
        // fields set just above; setSource must run before this call.
        task.execute();
    }

    private Bitmap bitmap;
    private String outputName;
    private SaveCallback callback;

    protected String writeBitmap(String... params)
    {
        String path = ImageSaver.saveBitmap(InstaBokehApplication.getAppContext(), outputName, bitmap);
        return path;
    }

    protected void notifyCallback(final String path)
    {
        // A null callback is allowed; the path is passed on exactly as ImageSaver returned it.
        if(callback!=null)callback.onSaved(path);
    }

    public void setSource(Bitmap bitmap, String outputName)
    {
        this.bitmap = bitmap;
        this.outputName = outputName;
    }

    @Override
    protected void onPostExecute(String result)
    {
        notifyCallback(result);
    }

    @Override
    protected String doInBackground(String... strings) {
        return writeBitmap(strings);
    }

    public void setCallback(SaveCallback callback) {
        this.callback = callback;
    }
}
