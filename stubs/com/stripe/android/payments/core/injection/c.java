package com.stripe.android.payments.core.injection;

import android.content.Context;
import javax.inject.Provider;

public final class c {
  private c() {
  }

  /** The same job as PaymentConfigurationFactory, which it hands out. */
  public static PaymentConfigurationFactory a(Provider<Context> context) {
    return PaymentConfigurationFactory.create(context);
  }
}
