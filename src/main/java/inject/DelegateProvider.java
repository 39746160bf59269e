package inject;

import java.util.function.Consumer;

import com.google.firebase.inject.Provider;

/**
 * A {@link Provider} implementation which delegates to another provider. The delegate provider can be
 * set only once using {@link #setDelegate}, which saves the given delegate {@link Provider}.
 * {@link #get} delegates directly to the delegate provider.
 *
 */
class DelegateProvider<T> implements Provider<T> {

  /**
   * Default consumer; it ignores the delegate it receives.
   */
  private static final Consumer<Provider<Object>> noOpConsumer = 
            (provider) -> doNothing(provider);
  /**
   * Sentinel delegate; get returns null until setDelegate replaces it.
   */
  private static final Provider<Object> uninitializedDelegate = () -> returnNull();

  @SuppressWarnings("unchecked")
  static <T> DelegateProvider<T> create() {
    return new DelegateProvider<>((Consumer<Provider<T>>) (Consumer) noOpConsumer, (Provider<T>) uninitializedDelegate);
  }

  private Consumer<Provider<T>> consumer;
  private volatile Provider<T> delegate;

  @SuppressWarnings("unchecked")
private DelegateProvider(Consumer<Provider<T>> consumer, Provider<T> delegate) {
    this.consumer = consumer;
    this.delegate = delegate;
  }

  void setDelegate(Provider<T> delegate) {
    // An identity check against the sentinel allows exactly one call; a second call throws
    // IllegalStateException.
    if (this.delegate == uninitializedDelegate) {
      Consumer<Provider<T>> previousConsumer;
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


private static void doNothing(Provider<?> provider) {
    // no-op!
  }

  private static <T> T returnNull() {
    return null;
  }
}
