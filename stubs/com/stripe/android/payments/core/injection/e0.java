package com.stripe.android.payments.core.injection;

public final class e0 {
  private e0() {
  }

  /** The same job as HeadersMapFactory, which it hands out. */
  public static HeadersMapFactory a(a0 module) {
    return HeadersMapFactory.create(module);
  }
}
