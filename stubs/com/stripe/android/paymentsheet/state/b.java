package com.stripe.android.paymentsheet.state;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class b {
  private b() {
  }

  public static Factory<a> a(Provider<com.stripe.android.link.h> linkConfig) {
    return StandIn.factory(a::new, linkConfig);
  }
}
