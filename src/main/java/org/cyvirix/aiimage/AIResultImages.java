/*
 * Holds a list of encoded images as byte arrays, tagged AI_RESULT_TYPE_IMAGES. Nothing is decoded
 * until asked; the images decode one by index or all at once in list order.
 */
package org.cyvirix.aiimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class AIResultImages extends AIResult {

    public AIResultImages() {
        this.resultType = AIResultType.AI_RESULT_TYPE_IMAGES;
    }

    private ArrayList<byte[]> images;

    public Bitmap getBitmap(int index) {
        // Only the upper bound is checked. An index at or past size returns null; for example,
        // index 3 of 3 images returns null. A negative index reaches get and throws.
        if (index >= images.size()) return null;

        byte[] imageBytes = images.get(index);

        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        return bitmap;
    }

    public ArrayList<Bitmap> getBitmaps() {
        // Sized to the image count. The entries decode in order, so the bitmap at i comes from the
        // bytes at i. An entry that cannot be decoded adds null rather than being skipped.
        ArrayList<Bitmap> bitmaps = new ArrayList<>(images.size());

        for (byte[] imageBytes : images) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            bitmaps.add(bitmap);
        }

        return bitmaps;
    }

    @NonNull
    @Override
    public String toString() {
        return "AIResultImages [resultType=" + resultType + ", images count: " + images.size() + "]";
    }

    public AIResultImages(ArrayList<byte[]> images) {
        this.resultType = AIResultType.AI_RESULT_TYPE_IMAGES;
        this.images = images;
    }

    public ArrayList<byte[]> getImages() {
        return images;
    }

    public void setImages(ArrayList<byte[]> images) {
        this.images = images;
    }
}
