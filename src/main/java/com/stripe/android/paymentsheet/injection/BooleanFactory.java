/*
 * Supplies the boolean from m0.a.b() as a Dagger Factory, and create hands out one shared instance
 * held in a lazily loaded holder class.
 */
package com.stripe.android.paymentsheet.injection;

import dagger.internal.Factory;

public final class BooleanFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideBoolean();
  }

  public static BooleanFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * There is no null check here because a primitive boolean cannot be null; get boxes it into a
   * Boolean.
   */
  public static boolean provideBoolean() {
    return m0.a.b();
  }

  private static final class InstanceHolder {
    private static final BooleanFactory INSTANCE = new BooleanFactory();
  }
}
