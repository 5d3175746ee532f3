package com.stripe.android.payments.core.injection;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class r0 {
  private r0() {
  }

  /** For the kind the module names, the relay authenticator does the work. */
  public static Factory<com.stripe.android.payments.core.authentication.g<com.stripe.android.model.e1>> a(
      q0 module, Provider<com.stripe.android.payments.core.authentication.k> relayAuthenticator) {
    return relayAuthenticator::get;
  }
}
