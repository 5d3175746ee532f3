package com.stripe.android.payments.core.authentication;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class j {
  private j() {
  }

  public static Factory<i> a(Provider<?> browserStarter, Provider<?> resultCallback, Provider<?> requestExecutor,
      Provider<?> requestFactory, Provider<Boolean> enableLogging, Provider<?> uiContext, Provider<?> publishableKey,
      Provider<Boolean> isInstantApp) {
    return StandIn.factory(i::new, browserStarter, resultCallback, requestExecutor, requestFactory, enableLogging,
        uiContext, publishableKey, isInstantApp);
  }
}
