package listener;

/** Answers the opacity bar with the light's opacity from 0 (hidden) to 255 (full). */
public interface OpacityListener {
    /**
     * Called as the bar moves; 0 hides the light, 255 shows it fully.
     */
    void onOpacityChanged(int value);
}
