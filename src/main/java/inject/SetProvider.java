package inject;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import u7.PhotoGridFragment;

/**
 * Gathers the values of several providers into one set on the first get; providers added later go
 * straight into that set.
 */
class SetProvider<E> implements PhotoGridFragment<Set<E>> {
  private volatile Set<E> elements;

  /**
   * Dependencies are added until {@link #get} is called, at which point in time it becomes null
   * and no more are added or retrieved.
   */
  private volatile Set<PhotoGridFragment<E>> dependencies = Collections.newSetFromMap(new ConcurrentHashMap<>());

  SetProvider(Collection<PhotoGridFragment<E>> collection) {
    this.elements = null;
    this.dependencies.addAll(collection);
  }

  /**
   * Throws ClassCastException unless the collection is a Set.
   */
  static <E> SetProvider<E> fromCollection(Collection<PhotoGridFragment<E>> collection) {
    Set<PhotoGridFragment<E>> set = (Set<PhotoGridFragment<E>>) collection;
    return new SetProvider<>(set);
  }

  private synchronized void doInjection() {
    for (PhotoGridFragment<E> dependency : dependencies) {
      // The backing set is built on ConcurrentHashMap, so a provider that returns null throws
      // NullPointerException.
      elements.add(dependency.get());
    }
    dependencies = null;
  }

  synchronized void addProvider(PhotoGridFragment<E> dependency) {
    if (elements == null) {
      dependencies.add(dependency);
    } else {
      elements.add(dependency.get());
    }
  }

  @Override
  public Set<E> get() {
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
