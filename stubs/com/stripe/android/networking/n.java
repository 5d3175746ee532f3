package com.stripe.android.networking;

import android.content.Context;
import com.stripe.android.StandIn;
import dagger.internal.Factory;
import java.util.Set;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class n implements Factory<m> {
  private final Factory<m> factory;

  private n(Object... dependencies) {
    factory = StandIn.factory(m::new, dependencies);
  }

  @Override
  public m get() {
    return factory.get();
  }

  public static n a(Provider<? extends Context> context, Provider<? extends Function0<String>> publishableKey,
      Provider<CoroutineContext> workContext, Provider<Set<String>> productUsage, Provider<k> requestFactory,
      Provider<?> requestExecutor, Provider<com.stripe.android.core.d> logger) {
    return new n(context, publishableKey, workContext, productUsage, requestFactory, requestExecutor, logger);
  }
}
