package com.stripe.android.paymentsheet.state;

import com.stripe.android.StandIn;
import javax.inject.Provider;

public final class b {
  private b() {
  }

  public static dagger.internal.e<a> a(Provider<com.stripe.android.link.h> linkConfig) {
    return StandIn.factory(a::new, linkConfig);
  }
}
