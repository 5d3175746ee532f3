package com.stripe.android.payments.core.authentication;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import java.util.Map;
import javax.inject.Provider;

public final class b {
  private b() {
  }

  public static Factory<a> a(Provider<c> defaultAuthenticator, Provider<i> intentAuthenticator,
      Provider<Map<Class<? extends com.stripe.android.model.e1.a>, g<com.stripe.android.model.e1>>> authenticators) {
    return StandIn.factory(a::new, defaultAuthenticator, intentAuthenticator, authenticators);
  }
}
