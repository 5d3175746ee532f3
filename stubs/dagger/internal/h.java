package dagger.internal;

/** Stands in for dagger.internal.Preconditions under the obfuscated name the payment graphs use. */
public final class h {
  private h() {
  }

  public static <T> T b(T reference) {
    return Preconditions.checkNotNull(reference);
  }

  public static <T> void a(T requirement, Class<T> clazz) {
    Preconditions.checkBuilderRequirement(requirement, clazz);
  }

  public static <T> T e(T reference) {
    return Preconditions.checkNotNullFromProvides(reference);
  }
}
