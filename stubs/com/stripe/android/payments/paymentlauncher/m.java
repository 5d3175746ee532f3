package com.stripe.android.payments.paymentlauncher;

import android.content.Context;
import com.stripe.android.StandIn;
import javax.inject.Provider;

public class m extends StandIn {
  public m(Object... args) {
    super(args);
  }

  /** Keeps the providers the launchers it makes are wired from. */
  public static m a(Provider<? extends Context> context, Provider<Boolean> enableLogging, Provider<?> workContext,
      Provider<?> uiContext, Provider<?> stripeRepository, Provider<?> requestFactory, Provider<?> productUsage) {
    return new m(context, enableLogging, workContext, uiContext, stripeRepository, requestFactory, productUsage);
  }
}
