package colorpicker;

/** Told the colour a picker chose. */
public interface OnColorChangedListener {
    /**
     * Carries only the colour; this picker has no animate flag.
     */
    void onColorChanged(int color);
}
