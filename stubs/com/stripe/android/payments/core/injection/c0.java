package com.stripe.android.payments.core.injection;

import android.content.Context;
import javax.inject.Provider;

public final class c0 {
  private c0() {
  }

  /** The same job as FeatureFlagFactory, which it hands out. */
  public static FeatureFlagFactory a(a0 module, Provider<Context> context) {
    return FeatureFlagFactory.create(module, context);
  }
}
