package com.stripe.android.paymentsheet.injection;

public final class v0 {
  private v0() {
  }

  /** The same job as PaymentSheetAnalyticsFactory, which it hands out. */
  public static PaymentSheetAnalyticsFactory a() {
    return PaymentSheetAnalyticsFactory.create();
  }
}
