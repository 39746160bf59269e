package inject;

import u7.ProviderConsumer;
import u7.PhotoGridFragment;

/**
 * A {@link PhotoGridFragment} implementation which delegates to another provider. The delegate provider can be
 * set only once using {@link #setDelegate}, which saves the given delegate {@link PhotoGridFragment}.
 * {@link #get} delegates directly to the delegate provider.
 *
 */
class DelegateProvider<T> implements PhotoGridFragment<T> {

  /**
   * Default consumer; it ignores the delegate it receives.
   */
  private static final ProviderConsumer<Object> noOpConsumer = 
            (provider) -> doNothing(provider);
  /**
   * Sentinel delegate; get returns null until setDelegate replaces it.
   */
  private static final PhotoGridFragment<Object> uninitializedDelegate = () -> returnNull();

  @SuppressWarnings("unchecked")
  static <T> DelegateProvider<T> create() {
    return new DelegateProvider<>((ProviderConsumer<T>) noOpConsumer, (PhotoGridFragment<T>) uninitializedDelegate);
  }

  private ProviderConsumer<T> consumer;
  private volatile PhotoGridFragment<T> delegate;

  @SuppressWarnings("unchecked")
private DelegateProvider(ProviderConsumer<T> consumer, PhotoGridFragment<T> delegate) {
    this.consumer = consumer;
    this.delegate = delegate;
  }

  void setDelegate(PhotoGridFragment<T> delegate) {
    // An identity check against the sentinel allows exactly one call; a second call throws
    // IllegalStateException.
    if (this.delegate == uninitializedDelegate) {
      ProviderConsumer<T> previousConsumer;
      synchronized (this) {
        previousConsumer = this.consumer;
        this.consumer = null;
        this.delegate = delegate;
      }
      // The previous consumer runs once, outside the lock, with the new delegate.
      previousConsumer.accept(delegate);
    } else {
      throw new IllegalStateException("provide() can be called only once.");
    }
  }

  @Override
  public T get() {
    return delegate.get();
  }


private static void doNothing(PhotoGridFragment<?> provider) {
    // no-op!
  }

  private static <T> T returnNull() {
    return null;
  }
}
