package com.stripe.android.paymentsheet.repositories;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import java.util.Set;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class b {
  private b() {
  }

  public static Factory<a> a(Provider<?> stripeRepository, Provider<com.stripe.android.u> stripe,
      Provider<com.stripe.android.core.d> logger, Provider<CoroutineContext> workContext,
      Provider<Set<String>> productUsage) {
    return StandIn.factory(a::new, stripeRepository, stripe, logger, workContext, productUsage);
  }
}
