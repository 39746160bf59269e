package analytics;

/**
 * Stand-in for the analytics SDK's performance-metric flags.
 */
public class Performance {
    public static final int ALL = 1;
}
