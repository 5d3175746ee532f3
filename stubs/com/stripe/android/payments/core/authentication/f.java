package com.stripe.android.payments.core.authentication;

import com.stripe.android.StandIn;
import javax.inject.Provider;

public final class f {
  private f() {
  }

  public static dagger.internal.e<e> a(Provider<m> webAuthenticator, Provider<c> defaultAuthenticator) {
    return StandIn.factory(e::new, webAuthenticator, defaultAuthenticator);
  }
}
