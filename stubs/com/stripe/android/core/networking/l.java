package com.stripe.android.core.networking;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class l implements Factory<k> {
  private final Factory<k> factory;

  private l(Object... dependencies) {
    factory = StandIn.factory(k::new, dependencies);
  }

  @Override
  public k get() {
    return factory.get();
  }

  public static l a(Provider<com.stripe.android.core.d> logger, Provider<?> workContext) {
    return new l(logger, workContext);
  }
}
