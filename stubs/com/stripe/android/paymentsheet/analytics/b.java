package com.stripe.android.paymentsheet.analytics;

import com.stripe.android.StandIn;
import javax.inject.Provider;

public final class b {
  private b() {
  }

  public static dagger.internal.e<a> a(Provider<c.a> mode, Provider<?> requestExecutor,
      Provider<com.stripe.android.networking.k> requestFactory, Provider<?> durationProvider,
      Provider<kotlin.coroutines.g> workContext) {
    return StandIn.factory(a::new, mode, requestExecutor, requestFactory, durationProvider, workContext);
  }
}
