package com.stripe.android.networking;

import android.content.Context;
import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.functions.Function0;

public final class l implements Factory<k> {
  private final Factory<k> factory;

  private l(Object... dependencies) {
    factory = StandIn.factory(k::new, dependencies);
  }

  @Override
  public k get() {
    return factory.get();
  }

  public static l a(Provider<? extends Context> context, Provider<? extends Function0<String>> publishableKey,
      Provider<?> productUsage) {
    return new l(context, publishableKey, productUsage);
  }
}
