package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;
import javax.inject.Provider;

public final class o {
  private o() {
  }

  public static dagger.internal.e<n> a(Provider<com.stripe.android.financialconnections.repository.e> repository,
      Provider<com.stripe.android.financialconnections.a.b> sink, Provider<String> packageName) {
    return StandIn.factory(n::new, repository, sink, packageName);
  }
}
