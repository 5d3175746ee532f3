package com.stripe.android.financialconnections.di;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class j0 {
  private j0() {
  }

  /**
   * The module goes unused in this stub, while a Dagger-generated factory calls the module's
   * provider method.
   */
  public static Factory<com.stripe.android.financialconnections.repository.c> a(h0 module,
      Provider<com.stripe.android.financialconnections.network.a> api, Provider<com.stripe.android.core.networking.h.b> headers,
      Provider<com.stripe.android.core.networking.h.c> options) {
    return StandIn.factory(com.stripe.android.financialconnections.repository.c::new, api, headers, options);
  }
}
