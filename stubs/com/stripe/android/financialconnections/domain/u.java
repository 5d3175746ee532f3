package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public final class u {
  private u() {
  }

  public static dagger.internal.e<t> a() {
    return StandIn.factory(t::new);
  }
}
