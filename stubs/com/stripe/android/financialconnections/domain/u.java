package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;
import dagger.internal.Factory;

public final class u {
  private u() {
  }

  public static Factory<t> a() {
    return StandIn.factory(t::new);
  }
}
