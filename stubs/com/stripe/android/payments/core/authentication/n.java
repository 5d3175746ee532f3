package com.stripe.android.payments.core.authentication;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import java.util.Map;
import javax.inject.Provider;

public final class n {
  private n() {
  }

  public static Factory<m> a(Provider<?> browserStarter, Provider<?> requestExecutor, Provider<?> requestFactory,
      Provider<Boolean> enableLogging, Provider<?> uiContext, Provider<Map<String, String>> params,
      Provider<?> publishableKey, Provider<Boolean> isInstantApp, Provider<com.stripe.android.payments.a> returnUrl) {
    return StandIn.factory(m::new, browserStarter, requestExecutor, requestFactory, enableLogging, uiContext, params,
        publishableKey, isInstantApp, returnUrl);
  }
}
