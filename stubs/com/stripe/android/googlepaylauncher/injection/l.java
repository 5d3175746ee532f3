package com.stripe.android.googlepaylauncher.injection;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.functions.Function1;

public final class l {
  private l() {
  }

  /** Makes a launcher for each config it is given. */
  public static Factory<Function1<com.stripe.android.googlepaylauncher.f, com.stripe.android.googlepaylauncher.t>> a(
      k module, Provider<? extends Context> context, Provider<com.stripe.android.core.d> logger) {
    return () -> {
      Context appContext = context.get();
      com.stripe.android.core.d appLogger = logger.get();
      return config -> new com.stripe.android.googlepaylauncher.t(config, appContext, appLogger);
    };
  }
}
