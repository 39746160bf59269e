/*
 * Keeps an image's asset path as serializable state and loads it into a Bitmap on request; the
 * Bitmap is transient, so after deserialization one of the getters must reload it.
 */
package com.garnobex.ai.res;

import android.content.Context;
import android.graphics.Bitmap;

import bitmap.BitmapFileLoader;

import java.io.Serializable;

public class AIAssetImageRes implements Serializable {
    private String assetFileName;//assets文件夹中的资源名称，带路径
    private transient Bitmap bitmap;

    public Bitmap getBitmapAsyn(Context context) {
        String replace = assetFileName.replace("file:///android_asset/", "");
        bitmap = BitmapFileLoader.loadFromAssets(context.getResources(), replace);
        return bitmap;
    }

    public Bitmap getBitmapGroupAsyn(Context context, String groupName) {
        String replace = assetFileName.replace("file:///android_asset/" + groupName, "");
        bitmap = BitmapFileLoader.loadFromAssets(context.getResources(), replace);
        return bitmap;
    }

    public String getAssetFileName() {
        return assetFileName;
    }

    public void setAssetFileName(String assetFileName) {
        this.assetFileName = assetFileName;
    }
}
