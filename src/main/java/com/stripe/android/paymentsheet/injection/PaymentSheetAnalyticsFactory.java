/*
 * Supplies the analytics c.a value from u0.a_4.a() as a Dagger Factory and throws
 * NullPointerException on a null result.
 */
package com.stripe.android.paymentsheet.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentSheetAnalyticsFactory implements Factory<com.stripe.android.paymentsheet.analytics.c.a> {
  @Override
  public com.stripe.android.paymentsheet.analytics.c.a get() {
    return provideAnalyticsType();
  }

  public static PaymentSheetAnalyticsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static com.stripe.android.paymentsheet.analytics.c.a provideAnalyticsType() {
    return Preconditions.checkNotNullFromProvides(u0.a_4.a());
  }

  /**
   * The holder class is loaded on the first create call, so the single instance is built lazily
   * and exactly once, with the JVM's class initialization taking the place of explicit locking.
   */
  private static final class InstanceHolder {
    private static final PaymentSheetAnalyticsFactory INSTANCE = new PaymentSheetAnalyticsFactory();
  }
}
