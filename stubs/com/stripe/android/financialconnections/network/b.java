package com.stripe.android.financialconnections.network;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class b {
  private b() {
  }

  public static Factory<a> a(Provider<com.stripe.android.core.networking.x> apiClient,
      Provider<kotlinx.serialization.json.Json> json) {
    return StandIn.factory(a::new, apiClient, json);
  }
}
