package dagger.internal;

/** Stands in for dagger.internal.DoubleCheck's static members under the obfuscated name the payment graphs use. */
public final class d {
  private d() {
  }

  /** Typed by the binding it is assigned to, which may be a supertype of what the provider gives. */
  @SuppressWarnings("unchecked")
  public static <T> javax.inject.Provider<T> b(javax.inject.Provider<? extends T> provider) {
    return DoubleCheck.provider((javax.inject.Provider<T>) provider);
  }

  public static <T> dagger.Lazy<T> a(javax.inject.Provider<T> provider) {
    return DoubleCheck.lazy(provider);
  }
}
