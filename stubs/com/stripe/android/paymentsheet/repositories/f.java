package com.stripe.android.paymentsheet.repositories;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class f {
  private f() {
  }

  public static Factory<d.a> a(Provider<?> stripeRepository, Provider<com.stripe.android.u> stripe,
      Provider<CoroutineContext> workContext) {
    return StandIn.factory(d.a::new, stripeRepository, stripe, workContext);
  }
}
