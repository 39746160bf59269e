/*
 * Turns the device's memory class into a pixel dimension. Low-memory devices get a fixed 800.
 * Other devices get the square root of a scaled memory figure, capped according to platform level.
 * computeSize also stores its capped result so that getSize returns it later.
 */
package app.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public class MemorySizeCalculator {

    private boolean enabled;

    private int size;

    private int defaultSize;

    public MemorySizeCalculator() {
        this.size = this.defaultSize = 960;
    }

    public int computeSize(Context context) {
        int memoryClassBytes = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();

        // At a memory class of 48 or less, the method returns 800 (960 - 160) and leaves the size
        // field untouched.
        if (memoryClassBytes <= 48) {
            return defaultSize - 160;
        }

        // Example: a memory class of 256 gives 0.1 * 256 / 6 * 1048576 ≈ 4473924, and its square
        // root truncates to 2115.
        int sizeBytes = (int) (0.1f * memoryClassBytes / 6 * 1024 * 1024);
        this.size = (int) Math.sqrt(sizeBytes);

        // The cap is 1920 on Android O and later and 1280 before it, so the 2115 from the example
        // becomes 1920 or 1280.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (size > 1920) {
                size = 1920;
            }
        } else {
            if (size > 1280) {
                size = 1280;
            }
        }

        return size;
    }

    public int getSize() {
        return this.size;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

}
