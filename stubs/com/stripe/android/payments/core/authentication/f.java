package com.stripe.android.payments.core.authentication;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class f {
  private f() {
  }

  public static Factory<e> a(Provider<m> webAuthenticator, Provider<c> defaultAuthenticator) {
    return StandIn.factory(e::new, webAuthenticator, defaultAuthenticator);
  }
}
