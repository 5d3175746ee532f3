package com.stripe.android.paymentsheet.repositories;

import com.stripe.android.StandIn;
import javax.inject.Provider;

public final class f {
  private f() {
  }

  public static dagger.internal.e<d.a> a(Provider<?> stripeRepository, Provider<com.stripe.android.u> stripe,
      Provider<kotlin.coroutines.g> workContext) {
    return StandIn.factory(d.a::new, stripeRepository, stripe, workContext);
  }
}
