package com.stripe.android.financialconnections.di;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class q0 {
  private q0() {
  }

  public static Factory<com.stripe.android.financialconnections.repository.g> a(
      Provider<com.stripe.android.financialconnections.repository.h> sessionRepository) {
    return StandIn.factory(com.stripe.android.financialconnections.repository.g::new, sessionRepository);
  }
}
