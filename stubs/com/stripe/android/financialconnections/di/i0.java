package com.stripe.android.financialconnections.di;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class i0 {
  private i0() {
  }

  /**
   * The module goes unused in this stub, while a Dagger-generated factory calls the module's
   * provider method with these providers' values.
   */
  public static Factory<com.stripe.android.financialconnections.repository.a> a(h0 module,
      Provider<com.stripe.android.financialconnections.network.a> api, Provider<com.stripe.android.core.networking.h.c> options,
      Provider<com.stripe.android.core.networking.h.b> headers, Provider<com.stripe.android.core.d> logger) {
    return StandIn.factory(com.stripe.android.financialconnections.repository.a::new, api, options, headers, logger);
  }
}
