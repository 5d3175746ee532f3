package com.stripe.android.googlepaylauncher;

import com.stripe.android.StandIn;
import javax.inject.Provider;

public class s extends StandIn {
  public s(Object... args) {
    super(args);
  }

  /** Keeps the providers the launchers it makes are wired from. */
  public static s a(Provider<?> context, Provider<?> launcherFactory, Provider<?> productUsage, Provider<?> publishableKey,
      Provider<?> stripeAccountId, Provider<Boolean> enableLogging, Provider<?> workContext, Provider<?> requestFactory,
      Provider<?> requestExecutor, Provider<?> stripeRepository) {
    return new s(context, launcherFactory, productUsage, publishableKey, stripeAccountId, enableLogging, workContext,
        requestFactory, requestExecutor, stripeRepository);
  }
}
