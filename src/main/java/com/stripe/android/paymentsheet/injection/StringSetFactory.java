/*
 * Supplies the Set<String> from u0.a_4.b() as a Dagger Factory and throws NullPointerException on
 * a null result. create always hands out one shared instance held in a lazily loaded holder class.
 */
package com.stripe.android.paymentsheet.injection;

import dagger.internal.Factory;

import dagger.internal.Preconditions;
import java.util.Set;

public final class StringSetFactory implements Factory<Set<String>> {
  @Override
  public Set<String> get() {
    return provideStringSet();
  }

  public static StringSetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * No cache sits here, so u0.a_4.b() runs again on every call.
   */
  public static Set<String> provideStringSet() {
    return Preconditions.checkNotNullFromProvides(u0.a_4.b());
  }

  private static final class InstanceHolder {
    private static final StringSetFactory INSTANCE = new StringSetFactory();
  }
}
