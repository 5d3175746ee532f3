package com.stripe.android.payments.core.injection;

import android.content.Context;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

public final class d0 {
  private d0() {
  }

  /** The same job as AuthenticationHandlerFactory, which it hands out. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static AuthenticationHandlerFactory a(a0 module, Provider<Context> context,
      Provider<com.stripe.android.networking.p> apiRepository, Provider<Boolean> isLiveMode, Provider workContext,
      Provider uiContext, Provider<Map<String, String>> headers, Provider<com.stripe.android.core.networking.k> connection,
      Provider<com.stripe.android.networking.k> apiClient, Provider publishableKey, Provider<Set<String>> productUsage,
      Provider<Boolean> enableLogging) {
    return AuthenticationHandlerFactory.create(module, context, apiRepository, isLiveMode, workContext, uiContext, headers,
        connection, apiClient, publishableKey, productUsage, enableLogging);
  }
}
