package filtertools;

/**
 * Maps the 0..100 adjust sliders to filter values; 50 leaves the picture unchanged.
 */
public class FilterValueMapper {

    /** 0.5 (flat) .. 1.5 (strong); 50 gives 1. */
    public static float toContrast(int value) {
        // Example: 75 gives 1.25.
        return 0.5f + value / 100.0f;
    }

    /** 0 (grey) .. 2; 50 gives 1. */
    public static float toSaturation(int value) {
        // Example: 25 gives 0.5 and 100 gives 2.
        return value / 50.0f;
    }

    /** -1 (half as bright) .. 1 (twice as bright); 50 gives 0. */
    public static float toExposure(int value) {
        // Example: 75 gives 0.5 and 0 gives -1.
        return (value - 50) / 50.0f;
    }
}
