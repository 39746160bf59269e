/*
 * Finds the box around the visible content of a bitmap by sampling every second row and column for
 * an alpha above 30. It then widens that box by 5 pixels on each side, clamped to the image. A
 * null or recycled bitmap, or one where no sampled pixel passes the threshold, yields an empty
 * Rect(0, 0, 0, 0).
 */
package app.download;

import android.graphics.Bitmap;
import android.graphics.Rect;

public abstract class BitmapBounds {

    public static Rect getAlphaBounds(Bitmap src) {
        if (src == null || src.isRecycled()) {
            return new Rect(0, 0, 0, 0);
        }

        int width = src.getWidth();
        int height = src.getHeight();

        // Receives every pixel as an ARGB int, row by row, so pixel (x, y) sits at y * width + x;
        // the array costs width * height ints.
        int[] pixels = new int[width * height];

        if (!src.isRecycled()) {
            src.getPixels(pixels, 0, width, 0, 0, width, height);
        }

        int x = 0;
        int y = 0;
        boolean foundPixel = false;

        // Find top
        for (y = 0; y < height; y = y+2) {
            for (x = 0; x < width; x = x+2) {
                // Shifting right by 24 and masking with 0xFF extracts the alpha byte; for example,
                // 0x80FF0000 gives 0x80, which is 128 and passes the threshold of 30.
                int alpha = (pixels[(y * width) + x] >> 24) & 0xFF;
                //透明度阈值
                if (alpha > 30) {
                    foundPixel = true;
                    break;
                }
            }
            if (foundPixel) break;
        }

        if (!foundPixel) {
            return new Rect(0, 0, 0, 0);
        }

        final int top = y;

        foundPixel = false;
        // Find bottom
        for (y = height-1; y >= 0; y = y-2) {
            for (x = 0; x < width; x = x+2) {
                int alpha = (pixels[(y * width) + x] >> 24) & 0xFF;
                if (alpha > 30) {
                    foundPixel = true;
                    break;
                }
            }
            if (foundPixel) break;
        }
        // This scan starts at height - 1 and steps by two, so it may sample different rows than
        // the top scan. If none of them qualifies, the bottom edge falls back to the last row.
        final int bottom = foundPixel ? y : height - 1;

        foundPixel = false;
        // Find left
        for (x = 0; x < width; x = x+2) {
            for (y = 0; y < height; y = y+2) {
                int alpha = (pixels[(y * width) + x] >> 24) & 0xFF;
                if (alpha > 30) {
                    foundPixel = true;
                    break;
                }
            }
            if (foundPixel) break;
        }
        if (!foundPixel) {
            return new Rect(0, 0, 0, 0);
        }

        final int left = x;

        foundPixel = false;
        // Find right
        for (x = width-1; x >= 0; x = x-2) {
            for (y = 0; y < height; y = y+2) {
                int alpha = (pixels[(y * width) + x] >> 24) & 0xFF;
                if (alpha > 30) {
                    foundPixel = true;
                    break;
                }
            }
            if (foundPixel) break;
        }

        // As with bottom, if no sampled column from the right qualifies, the right edge falls back
        // to the last column.
        int right = foundPixel ? x : width - 1;

        final int space = 5;

        // For example, with width 100, left 3 and right 97: 3 - 5 is negative, so leftPos clamps
        // to 0, and 97 + 5 is not below 100, so rightPos becomes 99. The right and bottom values
        // are therefore inclusive pixel indexes.
        int leftPos = left - space < 0 ? 0 : left - space;
        int rightPos = right + space < width ? right + space : width - 1;

        int topPos = top - space < 0 ? 0 : top - space;
        int bottomPos = bottom + space < height ? bottom + space : height - 1;

        return new Rect(leftPos, topPos, rightPos, bottomPos);
    }

}
