package inject;

/**
 * Common precondition checks.
 */
public abstract class Preconditions {
  /**
   * Throws IllegalArgumentException with the given message when expression is false.
   */
  public static void checkArgument(boolean expression, String errorMessage) {
    if (!expression) {
      throw new IllegalArgumentException(errorMessage);
    }
  }

  /**
   * Throws NullPointerException without a message and returns the reference, so the check can sit
   * inside an expression.
   */
  public static <T> T checkNonNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }

    return reference;
  }

  /**
   * Checks that the parameter is not null. See {@link NullPointerException}.
   *
   * @param reference Object reference to check
   * @param message message to describe the error
   * @return reference
   */
  public static <T> T checkNotNull(T reference, String message) {
    if (reference == null) {
      throw new NullPointerException(message);
    }

    return reference;
  }

  /**
   * Checks the current state of something.
   *
   * @throws IllegalStateException if the state is not valid
   */
  public static void checkState(boolean expression, String message) {
    if (!expression) {
      throw new IllegalStateException(message);
    }
  }
}
