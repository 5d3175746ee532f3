package com.stripe.android.paymentsheet.state;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class d {
  private d() {
  }

  public static Factory<c> a(Provider<String> appName, Provider<?> configFactory, Provider<?> googlePay,
      Provider<?> customerRepository, Provider<?> prefs, Provider<?> paymentMethodRepository, Provider<?> formResources,
      Provider<com.stripe.android.core.d> logger, Provider<?> eventReporter, Provider<CoroutineContext> workContext,
      Provider<?> linkState) {
    return StandIn.factory(c::new, appName, configFactory, googlePay, customerRepository, prefs,
        paymentMethodRepository, formResources, logger, eventReporter, workContext, linkState);
  }
}
