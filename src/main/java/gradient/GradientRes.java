package gradient;

import android.graphics.drawable.GradientDrawable;

import org.obvivex.sysresource.resource.WBRes;

/**
 * A gradient background. Directions 0..7 step by 45 degrees: TR_BL, TOP_BOTTOM, TL_BR,
 * LEFT_RIGHT, BL_TR, BOTTOM_TOP, BR_TL, RIGHT_LEFT. The orientation given at build time is the
 * default direction; the direction is the current one. Gradient mode 1 is radial, else linear.
 */
public class GradientRes extends WBRes {
    /**
     * The index is the direction number, so the order must match the class comment.
     */
    private static final GradientDrawable.Orientation[] ORIENTATIONS = {
            GradientDrawable.Orientation.TR_BL,
            GradientDrawable.Orientation.TOP_BOTTOM,
            GradientDrawable.Orientation.TL_BR,
            GradientDrawable.Orientation.LEFT_RIGHT,
            GradientDrawable.Orientation.BL_TR,
            GradientDrawable.Orientation.BOTTOM_TOP,
            GradientDrawable.Orientation.BR_TL,
            GradientDrawable.Orientation.RIGHT_LEFT
    };

    private int[] gradientColors;
    private int defaultDirection;
    private int direction;
    private int iconOrientation;
    private int gradientMode;

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    public void setOrientation(int orientation) {
        // Sets both fields, so a new orientation also resets the current direction.
        this.defaultDirection = orientation;
        this.direction = orientation;
    }

    public void setIconOrientation(int iconOrientation) {
        this.iconOrientation = iconOrientation;
    }

    public void setGradientMode(int gradientMode) {
        this.gradientMode = gradientMode;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        // Any int is accepted; it is wrapped into 0..7 when drawn.
        this.direction = direction;
    }

    public int getDefaultDirection() {
        return defaultDirection;
    }

    /** A new drawable in the current direction. */
    public GradientDrawable getGradientDrawable() {
        // Wraps negative values too: -1 gives 7 (RIGHT_LEFT) and 9 gives 1 (TOP_BOTTOM).
        GradientDrawable drawable = new GradientDrawable(ORIENTATIONS[((direction % 8) + 8) % 8], gradientColors);
        if (gradientMode == 1) {
            drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            // The radius is a fixed 400 pixels, whatever the drawable's size.
            drawable.setGradientRadius(400f);
        }
        return drawable;
    }
}
