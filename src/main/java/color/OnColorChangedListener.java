package color;

/**
 * Receives a picked colour; animate asks for a faded change.
 */
public interface OnColorChangedListener {
    /**
     * The colour is final either way; animate false means no fade.
     */
    void onColorChanged(int color, boolean animate);
}
