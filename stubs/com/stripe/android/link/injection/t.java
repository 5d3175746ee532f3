package com.stripe.android.link.injection;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class t {
  private t() {
  }

  public static Factory<com.stripe.android.repository.a> a(Provider<com.stripe.android.core.d> logger,
      Provider<CoroutineContext> workContext) {
    return StandIn.factory(com.stripe.android.repository.a::new, logger, workContext);
  }
}
