package listener;

/**
 * Answers the adjust bar: each value is a slider position from 0 to 100, 50 leaving the picture
 * unchanged.
 */
public interface AdjustChangeListener {
    /**
     * Called as the slider moves; 50 means no change.
     */
    void onSaturationChanged(int progress);

    void onExposureChanged(int progress);

    void onContrastChanged(int progress);
}
