package hue;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour filter that turns the hue of what it draws.
 */
public class HueFilter {

    /**
     * hue in degrees (-180..180); 0 keeps the colours.
     */
    public static ColorFilter createColorFilter(float hue) {
        // Example: 180 degrees gives cos -1 and sin 0.
        double angle = Math.toRadians(hue);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // Luminance-preserving rotation about the grey axis.
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        // Each row holds R, G, B weights, an alpha weight of 0 and an offset of 0; the last row
        // passes alpha through. At 0 degrees (cos 1, sin 0) this reduces to the identity.
        ColorMatrix matrix = new ColorMatrix(new float[] {
                lr + cos * (1 - lr) + sin * (-lr), lg + cos * (-lg) + sin * (-lg), lb + cos * (-lb) + sin * (1 - lb), 0, 0,
                lr + cos * (-lr) + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * (-lb) + sin * -0.283f, 0, 0,
                lr + cos * (-lr) + sin * (-(1 - lr)), lg + cos * (-lg) + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
        return new ColorMatrixColorFilter(matrix);
    }
}
