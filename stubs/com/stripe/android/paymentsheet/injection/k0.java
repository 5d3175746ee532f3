package com.stripe.android.paymentsheet.injection;

import dagger.internal.Factory;

public final class k0 {
  private k0() {
  }

  public static Factory<com.stripe.android.paymentsheet.analytics.c.a> a(i0 module) {
    return PaymentSheetAnalyticsFactory.create()::get;
  }
}
