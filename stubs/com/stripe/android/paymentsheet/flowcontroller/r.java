package com.stripe.android.paymentsheet.flowcontroller;

public final class r {
  private r() {
  }

  /** The same job as the paymentsheet StringSetFactory, which it hands out. */
  public static com.stripe.android.paymentsheet.injection.StringSetFactory a() {
    return com.stripe.android.paymentsheet.injection.StringSetFactory.create();
  }
}
