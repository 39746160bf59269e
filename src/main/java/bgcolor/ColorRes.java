/*
 * Holds one colour value, as an int, for a background item without an image.
 */
package bgcolor;

import org.obvivex.sysresource.resource.WBRes;

/**
 * A plain colour background.
 */
public class ColorRes extends WBRes {
    private int colorValue;

    public int getColorValue() {
        return colorValue;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }
}
