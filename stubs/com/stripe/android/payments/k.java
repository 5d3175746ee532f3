package com.stripe.android.payments;

import android.content.Context;
import javax.inject.Provider;

public final class k {
  private k() {
  }

  /** The same job as PaymentFlowFactory, which it hands out. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static PaymentFlowFactory a(Provider<Context> context, Provider publishableKey,
      Provider<com.stripe.android.networking.p> apiRepository, Provider<com.stripe.android.core.d> logger,
      Provider workContext) {
    return PaymentFlowFactory.create(context, publishableKey, apiRepository, logger, workContext);
  }
}
