package com.stripe.android.financialconnections.repository;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class i {
  private i() {
  }

  public static Factory<h> a(Provider<com.stripe.android.financialconnections.network.a> api,
      Provider<com.stripe.android.core.networking.h.c> options, Provider<com.stripe.android.core.networking.h.b> headers) {
    return StandIn.factory(h::new, api, options, headers);
  }
}
