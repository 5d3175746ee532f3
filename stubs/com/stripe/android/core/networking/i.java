package com.stripe.android.core.networking;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class i {
  private i() {
  }

  public static Factory<h.c> a(Provider<?> publishableKey, Provider<?> stripeAccountId) {
    return StandIn.factory(h.c::new, publishableKey, stripeAccountId);
  }
}
