package dagger.internal;

/** Stands in for dagger.internal.InstanceFactory.create under the obfuscated name the payment graphs use. */
public final class f {
  private f() {
  }

  public static <T> e<T> a(T instance) {
    return InstanceFactory.create(instance)::get;
  }
}
