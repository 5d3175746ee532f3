package dagger.internal;

/** Stands in for dagger.internal.DelegateFactory under the obfuscated name the payment graphs use. */
public final class c<T> implements e<T> {
  private final DelegateFactory<T> delegate = new DelegateFactory<>();

  @Override
  public T get() {
    return delegate.get();
  }

  public static <T> void a(javax.inject.Provider<T> delegateFactory, javax.inject.Provider<T> delegate) {
    ((c<T>) delegateFactory).delegate.setDelegatedProvider(delegate);
  }
}
