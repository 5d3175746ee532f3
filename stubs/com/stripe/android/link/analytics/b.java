package com.stripe.android.link.analytics;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class b {
  private b() {
  }

  public static Factory<a> a(Provider<?> requestExecutor, Provider<com.stripe.android.networking.k> requestFactory,
      Provider<CoroutineContext> workContext, Provider<com.stripe.android.core.d> logger) {
    return StandIn.factory(a::new, requestExecutor, requestFactory, workContext, logger);
  }
}
