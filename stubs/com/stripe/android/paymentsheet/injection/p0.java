package com.stripe.android.paymentsheet.injection;

import javax.inject.Provider;

public final class p0 {
  private p0() {
  }

  /** The same job as ContextStripeFactory, which it hands out. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static ContextStripeFactory a(Provider context) {
    return ContextStripeFactory.create(context);
  }
}
