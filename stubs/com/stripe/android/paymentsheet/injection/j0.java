package com.stripe.android.paymentsheet.injection;

public final class j0 {
  private j0() {
  }

  /** The module carries no publishable key of its own. */
  public static String a(i0 module) {
    return null;
  }
}
