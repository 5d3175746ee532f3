package com.stripe.android.link.repositories;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class b {
  private b() {
  }

  public static Factory<a> a(Provider<Function0<String>> publishableKey,
      Provider<Function0<String>> stripeAccountId, Provider<?> stripeRepository,
      Provider<com.stripe.android.repository.a> apiRepository, Provider<CoroutineContext> workContext, Provider<?> locale) {
    return StandIn.factory(a::new, publishableKey, stripeAccountId, stripeRepository, apiRepository, workContext, locale);
  }
}
