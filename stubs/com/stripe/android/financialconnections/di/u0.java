package com.stripe.android.financialconnections.di;

import android.app.Application;
import com.stripe.android.StandIn;
import dagger.internal.Factory;
import java.util.Locale;
import javax.inject.Provider;

public final class u0 {
  private u0() {
  }

  public static Factory<com.stripe.android.financialconnections.analytics.f> a(Provider<Application> application,
      Provider<com.stripe.android.core.d> logger, Provider<com.stripe.android.financialconnections.domain.n> sessionUseCase,
      Provider<Locale> locale, Provider<com.stripe.android.financialconnections.a.b> sink,
      Provider<com.stripe.android.core.networking.x> apiClient) {
    return StandIn.factory(com.stripe.android.financialconnections.analytics.f::new, application, logger, sessionUseCase,
        locale, sink, apiClient);
  }
}
