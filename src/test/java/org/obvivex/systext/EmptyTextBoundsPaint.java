package org.obvivex.systext;

import android.graphics.Paint;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.nativeruntime.PaintNatives;
import org.robolectric.shadows.ShadowNativePaint;

/**
 * Robolectric's native Paint crashes the JVM on the bounds of an empty string, which Android
 * answers with an empty rect (a new TextDrawer measures ""). This answers it the same way.
 */
@Implements(value = Paint.class, minSdk = 26, isInAndroidSdk = false, callNativeMethodsByDefault = true,
        shadowPicker = ShadowNativePaint.Picker.class)
public class EmptyTextBoundsPaint extends ShadowNativePaint {
    @Implementation
    protected static void nGetStringBounds(long paintPtr, String text, int start, int end, int bidiFlags, Rect bounds) {
        // Any start at or past end gets the empty rect, so only non-empty ranges reach the native
        // call.
        if (start >= end) {
            bounds.setEmpty();
            return;
        }
        PaintNatives.nGetStringBounds(paintPtr, text, start, end, bidiFlags, bounds);
    }
}
