package dagger.internal;

import java.util.Map;

/** Stands in for dagger.internal.MapFactory.Builder under the obfuscated name the payment graphs use. */
public final class g<K, V> {
  private final MapFactory.Builder<K, V> builder;

  private g(int size) {
    builder = MapFactory.builder(size);
  }

  /** Raw, as the graphs chain it without type arguments into a typed field. */
  @SuppressWarnings("rawtypes")
  public static g b(int size) {
    return new g<>(size);
  }

  public g<K, V> c(K key, javax.inject.Provider<V> provider) {
    builder.put(key, provider);
    return this;
  }

  public javax.inject.Provider<Map<K, V>> b() {
    return builder.build();
  }
}
