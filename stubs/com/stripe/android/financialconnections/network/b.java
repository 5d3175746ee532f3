package com.stripe.android.financialconnections.network;

import com.stripe.android.StandIn;
import javax.inject.Provider;

public final class b {
  private b() {
  }

  public static dagger.internal.e<a> a(Provider<com.stripe.android.core.networking.x> apiClient,
      Provider<kotlinx.serialization.json.Json> json) {
    return StandIn.factory(a::new, apiClient, json);
  }
}
