package com.stripe.android.paymentsheet.injection;

public final class k0 {
  private k0() {
  }

  public static dagger.internal.e<com.stripe.android.paymentsheet.analytics.c.a> a(i0 module) {
    return PaymentSheetAnalyticsFactory.create()::get;
  }
}
