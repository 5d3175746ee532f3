package com.stripe.android.payments.core.injection;

import android.content.Context;
import javax.inject.Provider;

public final class b0 {
  private b0() {
  }

  /** The same job as PaymentModuleProvidesFactory, which it hands out. */
  public static PaymentModuleProvidesFactory a(a0 module, Provider<Context> context) {
    return PaymentModuleProvidesFactory.create(module, context);
  }
}
