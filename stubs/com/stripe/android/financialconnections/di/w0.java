package com.stripe.android.financialconnections.di;

import com.stripe.android.StandIn;
import dagger.internal.Factory;

public final class w0 {
  private w0() {
  }

  public static Factory<com.stripe.android.core.networking.h.b> a() {
    return StandIn.factory(com.stripe.android.core.networking.h.b::new);
  }
}
