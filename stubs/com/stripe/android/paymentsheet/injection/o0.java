package com.stripe.android.paymentsheet.injection;

public final class o0 {
  private o0() {
  }

  /** The same job as BooleanFactory, which it hands out. */
  public static BooleanFactory a() {
    return BooleanFactory.create();
  }
}
