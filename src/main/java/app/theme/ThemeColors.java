/*
 * Static helpers that resolve theme attributes through MaterialAttributes into color ints or
 * ColorStateLists, plus arithmetic on ARGB colors: scaling alpha, testing luminance, compositing
 * and blending. Every int-returning resolver ends in resolveTypedValue, which prefers a referenced
 * color resource over the attribute's inline data. The "Or"/"OrNull" variants fall back to a
 * default or null, while the view and by-name variants throw when the attribute is missing.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public abstract class ThemeColors {

    /**
     * Scales the existing alpha instead of replacing it. A color with alpha 128 and alpha 128
     * gives 128*128/255 = 64, truncated by integer division.
     */
    public static int setAlphaComponent(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        int originAlpha = Color.alpha(color);
        int newAlpha = originAlpha * alpha / 255;
        return ColorUtils.setAlphaComponent(color, newAlpha);
    }

    public static int resolveColor(Context context, @AttrRes int attrRes, @ColorInt int defaultColor) {
        Integer color = resolveColorOrNull(context, attrRes);
        return color != null ? color : defaultColor;
    }

    public static int resolveColorByName(Context context, @AttrRes int attrId, String name) {
        // material 1.2.1's resolveOrThrow gives only the data: it throws, resolve gives the value
        MaterialAttributes.resolveOrThrow(context, attrId, name);
        return resolveTypedValue(context, MaterialAttributes.resolve(context, attrId));
    }

    public static int resolveViewColor(View view, @AttrRes int attrId) {
        MaterialAttributes.resolveOrThrow(view, attrId);
        return resolveTypedValue(view.getContext(), MaterialAttributes.resolve(view.getContext(), attrId));
    }

    /**
     * Uses only the view's context, and returns defaultColor instead of throwing when the
     * attribute is missing.
     */
    public static int resolveViewColorOr(View view, @AttrRes int attrRes, @ColorInt int defaultColor) {
        return resolveColor(view.getContext(), attrRes, defaultColor);
    }

    @Nullable
    public static Integer resolveColorOrNull(Context context, @AttrRes int attrRes) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attrRes);
        if (typedValue == null) {
            return null;
        }
        return resolveTypedValue(context, typedValue);
    }

    /**
     * A resource reference is loaded as a full, possibly stateful, list. An inline color is
     * wrapped as a single-color list. Inline data of 0 (fully transparent) yields null.
     */
    @Nullable
    public static ColorStateList resolveColorStateList(Context context, @AttrRes int attrRes) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attrRes);
        if (typedValue == null) {
            return null;
        }
        int resId = typedValue.resourceId;
        if (resId != 0) {
            return ContextCompat.getColorStateList(context, resId);
        }
        int colorInt = typedValue.data;
        if (colorInt != 0) {
            return ColorStateList.valueOf(colorInt);
        }
        return null;
    }

    /**
     * Fully transparent is excluded explicitly. Otherwise relative luminance must exceed 0.5:
     * white, at 1.0, is light.
     */
    public static boolean isLightColor(@ColorInt int color) {
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5D;
    }

    /**
     * The parameter order here is background first, while ColorUtils.compositeColors takes the
     * foreground first.
     */
    @ColorInt
    public static int compositeColors(@ColorInt int background, @ColorInt int foreground) {
        return ColorUtils.compositeColors(foreground, background);
    }

    /**
     * The ratio scales c2's own alpha before c2 is drawn over c1. An opaque c2 with ratio 0.5 gets
     * alpha round(127.5) = 128, giving about an even mix.
     */
    @ColorInt
    public static int blendColors(@ColorInt int c1, @ColorInt int c2, @FloatRange(from = 0, to = 1) float ratio) {
        int c2WithAlpha = ColorUtils.setAlphaComponent(c2, Math.round(Color.alpha(c2) * ratio));
        return compositeColors(c1, c2WithAlpha);
    }

    @ColorInt
    public static int blendViewColors(View view, @AttrRes int c1Id, @AttrRes int c2Id, @FloatRange(from = 0, to = 1) float ratio) {
        int c1 = resolveViewColor(view, c1Id);
        int c2 = resolveViewColor(view, c2Id);
        return blendColors(c1, c2, ratio);
    }

    /**
     * A resourceId of 0 means the attribute holds an inline value, so data is returned as the
     * color int itself.
     */
    @ColorInt
    private static int resolveTypedValue(Context context, TypedValue typedValue) {
        int resId = typedValue.resourceId;
        if (resId != 0) {
            return ContextCompat.getColor(context, resId);
        }
        else {
            return typedValue.data;
        }
    }
}
