/*
 * Finds the last value that an arithmetic progression from start with the given step reaches
 * without passing end, using floor modulo so negative inputs work.
 */
package math.progression;

public abstract class ProgressionUtil {
	/**
	 * Java's % keeps the dividend's sign; adding the divisor turns -7 % 3 = -1 into 2, giving a
	 * result in [0, other) for positive other.
	 */
	private static final int floorModInt(int value, int other) {
		int mod = value % other;
		return mod >= 0 ? mod : mod + other;
	}

	private static final long floorModLong(long value, long other) {
		long mod = value % other;
		return mod >= 0 ? mod : mod + other;
	}

	private static final int positiveDeltaInt(int first, int last, int step) {
		// Both inner results lie in [0, step), so their difference lies in (-step, step), and the
		// outer mod brings it back into [0, step).
		return floorModInt(floorModInt(first, step) - floorModInt(last, step), step);
	}

	private static final long positiveDeltaLong(long first, long last, long step) {
		return floorModLong(floorModLong(first, step) - floorModLong(last, step), step);
	}

	public static final int lastInt(int start, int end, int step) {
		int result;
		// Example: start 0, end 10, step 3 give delta mod(1 - 0, 3) = 1, so the result is 9 (0, 3,
		// 6, 9).
		if (step > 0) {
            if (start < end) {
                result = end - positiveDeltaInt(end, start, step);
            } else {
                // An empty range, or one holding a single value, just returns end.
                result = end;
            }
        } else if (step < 0) {
            if (start > end) {
                // Example: start 10, end 0, step -3 give delta 1 and result 1 (10, 7, 4, 1).
                result = end + positiveDeltaInt(start, end, -step);
            } else {
                result = end;
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
		return result;
    }

	public static final long lastLong(long start, long end, long step) {
		long result;
		if (step > 0) {
            if (start < end) {
                result = end - positiveDeltaLong(end, start, step);
            } else {
                result = end;
            }
        } else if (step < 0) {
            if (start > end) {
                result = end + positiveDeltaLong(start, end, -step);
            } else {
                result = end;
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
		return result;
    }
}
