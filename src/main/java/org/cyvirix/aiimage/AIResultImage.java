/*
 * Holds one encoded image as raw bytes, tagged AI_RESULT_TYPE_IMAGE, and turns it into a Bitmap
 * each time getBitmap is called.
 */
package org.cyvirix.aiimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

public class AIResultImage extends AIResult {

    public AIResultImage() {
        this.resultType = AIResultType.AI_RESULT_TYPE_IMAGE;
    }

    private byte[] imageBytes;

    public Bitmap getBitmap() {
        // Decodes again on every call, with no caching. BitmapFactory returns null if the bytes
        // are not a decodable image, and a null array throws on length.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        return bitmap;
    }

    @NonNull
    @Override
    public String toString() {
        return "AIResultImage [resultType=" + resultType + "]";
    }

    public AIResultImage(byte[] imageBytes) {
        this.resultType = AIResultType.AI_RESULT_TYPE_IMAGE;
        this.imageBytes = imageBytes;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

}
