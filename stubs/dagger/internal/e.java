package dagger.internal;

/** Stands in for dagger.internal.Factory under the obfuscated name the payment graphs use. */
public interface e<T> extends Factory<T> {
}
