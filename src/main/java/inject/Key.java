package inject;

/**
 * Identifies a dependency by its {@link Class} type and a qualifier {@link Class}. Unqualified keys
 * use {@link Unqualified} as qualifier.
 */
public final class Key {
  @SuppressWarnings("unused")
  
private static @interface Unqualified {
  }

  private final Class type;
  private final Class qualifier;

  /**
   * The {@link Class} type should not be null.
   */
  public Key(Class qualifier, Class type) {
    this.qualifier = qualifier;
    this.type = type;
  }

  public static Key ofQualified(Class qualifier, Class type) {
    return new Key(qualifier, type);
  }

  public static Key ofType(Class type) {
    return new Key(Unqualified.class, type);
  }
  
  /**
   * Two keys are equal only when both type and qualifier classes match; a null type throws
   * NullPointerException here and in hashCode.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Key key = (Key) o;
    if (!type.equals(key.type)) {
      return false;
    }

    return qualifier.equals(key.qualifier);
  }

  @Override
  public int hashCode() {
    int result = type.hashCode();
    result = 31 * result + qualifier.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // ofType(String.class) prints "java.lang.String"; a qualified key prints '@', the qualifier
    // name, a space, then the type name.
    return qualifier == Unqualified.class ? type.getName() : '@' + qualifier.getName() + ' ' + type.getName();
  }
}
