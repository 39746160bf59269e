/*
 * Collects element providers and, on the first get, calls each one once to fill a concurrent set,
 * then drops them. A provider added after that is called at once and its element added directly.
 * Callers receive an unmodifiable view of the set, so later additions show through it.
 */
package inject;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.inject.Provider;

class SetProvider<E> implements Provider<Set<E>> {
  /**
   * Null until the first get; a non-null value means injection has already run.
   */
  private volatile Set<E> elements;

  /**
   * Dependencies are added until {@link #get} is called, at which point in time it becomes null
   * and no more are added or retrieved.
   */
  private volatile Set<Provider<E>> dependencies = Collections.newSetFromMap(new ConcurrentHashMap<>());

  SetProvider(Collection<Provider<E>> collection) {
    this.elements = null;
    this.dependencies.addAll(collection);
  }

  /**
   * The collection must actually be a Set, or the cast throws ClassCastException.
   */
  static <E> SetProvider<E> fromCollection(Collection<Provider<E>> collection) {
    Set<Provider<E>> set = (Set<Provider<E>>) collection;
    return new SetProvider<>(set);
  }

  private synchronized void doInjection() {
    for (Provider<E> dependency : dependencies) {
      elements.add(dependency.get());
    }
    dependencies = null;
  }

  synchronized void addProvider(Provider<E> dependency) {
    if (elements == null) {
      dependencies.add(dependency);
    } else {
      elements.add(dependency.get());
    }
  }

  @Override
  public Set<E> get() {
    // The volatile read skips the lock once the set exists. The second check stops two threads
    // from both running injection.
    if (elements == null) {
      synchronized (this) {
        if (elements == null) {
          elements = Collections.newSetFromMap(new ConcurrentHashMap<E, Boolean>());
          doInjection();
        }
      }
    }
    return Collections.unmodifiableSet(elements);
  }
}
