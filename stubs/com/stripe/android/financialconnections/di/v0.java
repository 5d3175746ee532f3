package com.stripe.android.financialconnections.di;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class v0 {
  private v0() {
  }

  public static Factory<com.stripe.android.core.networking.h.c> a(Provider<String> publishableKey,
      Provider<String> appVersion) {
    return StandIn.factory(com.stripe.android.core.networking.h.c::new, publishableKey, appVersion);
  }
}
