package com.stripe.android.payments.core.authentication.threeds2;

import javax.inject.Provider;

public final class b {
  private b() {
  }

  /** The same job as ChallengeHandlerFactory, which it hands out. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static ChallengeHandlerFactory a(Provider<com.stripe.android.networking.p> apiRepository,
      Provider<com.stripe.android.core.networking.c> requestExecutor, Provider<com.stripe.android.networking.k> requestFactory,
      Provider<com.stripe.android.core.networking.t> connectionFactory, Provider<com.stripe.android.core.d> logger,
      Provider workContext) {
    return ChallengeHandlerFactory.create(apiRepository, requestExecutor, requestFactory, connectionFactory, logger,
        workContext);
  }
}
