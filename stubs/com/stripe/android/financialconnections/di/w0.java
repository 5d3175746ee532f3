package com.stripe.android.financialconnections.di;

import com.stripe.android.StandIn;

public final class w0 {
  private w0() {
  }

  public static dagger.internal.e<com.stripe.android.core.networking.h.b> a() {
    return StandIn.factory(com.stripe.android.core.networking.h.b::new);
  }
}
