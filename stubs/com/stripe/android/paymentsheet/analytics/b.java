package com.stripe.android.paymentsheet.analytics;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class b {
  private b() {
  }

  public static Factory<a> a(Provider<c.a> mode, Provider<?> requestExecutor,
      Provider<com.stripe.android.networking.k> requestFactory, Provider<?> durationProvider,
      Provider<CoroutineContext> workContext) {
    return StandIn.factory(a::new, mode, requestExecutor, requestFactory, durationProvider, workContext);
  }
}
