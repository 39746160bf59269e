package org.obvivex.instafilter.filter.cpu.normal;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap on the CPU: a box blur along the rows, then along the columns.
 */
public class FastBlurFilter {

    /**
     * A radius under 1 gives the bitmap back as it is. With canReuse a mutable ARGB_8888 bitmap
     * is blurred in place; otherwise the blur goes into a copy.
     */
    public static Bitmap blur(Bitmap bitmap, int radius, boolean canReuse) {
        // A null or recycled bitmap is also given back unchanged.
        if (bitmap == null || bitmap.isRecycled() || radius < 1) {
            return bitmap;
        }
        Bitmap result = bitmap;
        // Only here is the caller's bitmap left untouched.
        if (!canReuse || !bitmap.isMutable() || bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        int w = result.getWidth();
        int h = result.getHeight();
        // Two arrays of w*h ints: a 1000x1000 bitmap takes 4 MB each.
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        // Rows first (neighbours 1 apart, rows w apart) into temp, then columns (neighbours w
        // apart, columns 1 apart) back into pixels.
        boxBlur(pixels, temp, w, h, radius, 1, w);
        boxBlur(temp, pixels, h, w, radius, w, 1);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Each pixel becomes the mean of the radius pixels either side of it along its line; past
     * the ends the end pixel repeats. step is the index distance between neighbours of a line,
     * lineStep the distance between the starts of two lines.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        // radius 2 gives a window of 5 pixels.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Fills the window around index 0; with radius 2 the first pixel counts three times.
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + clamp(i, length) * step];
                // >>> so that an alpha of 128 or more does not come out negative.
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // Adding window/2 rounds to nearest: a sum of 13 over 5 gives 3, a sum of 12 gives
                // 2.
                out[start + i * step] = ((a + window / 2) / window) << 24 | ((r + window / 2) / window) << 16
                        | ((g + window / 2) / window) << 8 | ((b + window / 2) / window);
                // The window slides: the pixel at i+radius+1 enters and the one at i-radius
                // leaves, ready for i+1.
                int add = in[start + clamp(i + radius + 1, length) * step];
                int drop = in[start + clamp(i - radius, length) * step];
                a += (add >>> 24) - (drop >>> 24);
                r += ((add >> 16) & 0xFF) - ((drop >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((drop >> 8) & 0xFF);
                b += (add & 0xFF) - (drop & 0xFF);
            }
        }
    }

    /**
     * Repeats the end pixel past either end of a line.
     */
    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
