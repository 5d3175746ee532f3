package com.stripe.android.paymentsheet.injection;

public final class w0 {
  private w0() {
  }

  /** The same job as StringSetFactory, which it hands out. */
  public static StringSetFactory a() {
    return StringSetFactory.create();
  }
}
