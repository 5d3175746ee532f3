package com.stripe.android.paymentsheet.injection;

import javax.inject.Provider;

public final class n0 {
  private n0() {
  }

  /** The same job as StringFromContextFactory, which it hands out. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static StringFromContextFactory a(Provider context) {
    return StringFromContextFactory.create(context);
  }
}
