package com.stripe.android.payments;

import android.content.Context;
import javax.inject.Provider;

public final class h {
  private h() {
  }

  /** The same job as PaymentCoordinatorFactory, which it hands out. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static PaymentCoordinatorFactory a(Provider<Context> context, Provider publishableKey,
      Provider<com.stripe.android.networking.p> apiRepository, Provider<com.stripe.android.core.d> logger,
      Provider workContext) {
    return PaymentCoordinatorFactory.create(context, publishableKey, apiRepository, logger, workContext);
  }
}
