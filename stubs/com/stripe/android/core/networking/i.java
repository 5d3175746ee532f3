package com.stripe.android.core.networking;

import com.stripe.android.StandIn;
import javax.inject.Provider;

public final class i {
  private i() {
  }

  public static dagger.internal.e<h.c> a(Provider<?> publishableKey, Provider<?> stripeAccountId) {
    return StandIn.factory(h.c::new, publishableKey, stripeAccountId);
  }
}
