package com.stripe.android.financialconnections.di;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class s0 {
  private s0() {
  }

  public static Factory<com.stripe.android.core.networking.x> a(Provider<CoroutineContext> workContext,
      Provider<com.stripe.android.core.d> logger) {
    return StandIn.factory(com.stripe.android.core.networking.x::new, workContext, logger);
  }
}
