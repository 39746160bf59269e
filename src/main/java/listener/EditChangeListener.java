package listener;

/** Answers the edit bar: a quarter turn either way, or a flip on one axis. */
public interface EditChangeListener {
    /**
     * One call is one quarter turn; four calls bring the picture back.
     */
    void onRotateClockwise();

    void onRotateCounterClockwise();

    void onFlipVertical();

    void onFlipHorizontal();
}
