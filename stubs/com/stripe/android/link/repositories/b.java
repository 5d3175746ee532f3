package com.stripe.android.link.repositories;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class b {
  private b() {
  }

  public static Factory<a> a(Provider<kotlin.jvm.functions.a<String>> publishableKey,
      Provider<kotlin.jvm.functions.a<String>> stripeAccountId, Provider<?> stripeRepository,
      Provider<com.stripe.android.repository.a> apiRepository, Provider<kotlin.coroutines.g> workContext, Provider<?> locale) {
    return StandIn.factory(a::new, publishableKey, stripeAccountId, stripeRepository, apiRepository, workContext, locale);
  }
}
