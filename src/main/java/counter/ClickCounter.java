package counter;

/**
 * Taps on the home screen's entries, read when the user leaves.
 */
public abstract class ClickCounter {
    /**
     * One static counter for the whole process.
     */
    public static int count = 0;
}
