package com.stripe.android.financialconnections.di;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import java.util.Locale;
import javax.inject.Provider;

public final class k0 {
  private k0() {
  }

  /**
   * The module goes unused in this stub, while a Dagger-generated factory calls the module's
   * provider method with these six values.
   */
  public static Factory<com.stripe.android.financialconnections.repository.e> a(h0 module,
      Provider<com.stripe.android.financialconnections.network.a> api, Provider<com.stripe.android.core.networking.h.b> headers,
      Provider<com.stripe.android.core.networking.h.c> options, Provider<Locale> locale,
      Provider<com.stripe.android.core.d> logger, Provider<com.stripe.android.financialconnections.model.v> initialArgs) {
    return StandIn.factory(com.stripe.android.financialconnections.repository.e::new, api, headers, options, locale,
        logger, initialArgs);
  }
}
