package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class o {
  private o() {
  }

  public static Factory<n> a(Provider<com.stripe.android.financialconnections.repository.e> repository,
      Provider<com.stripe.android.financialconnections.a.b> sink, Provider<String> packageName) {
    return StandIn.factory(n::new, repository, sink, packageName);
  }
}
