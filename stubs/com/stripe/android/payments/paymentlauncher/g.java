package com.stripe.android.payments.paymentlauncher;

import com.stripe.android.StandIn;

public class g extends StandIn {
  public g(Object... args) {
    super(args);
  }

  public static class b extends StandIn {
    public b(Object... args) {
      super(args);
    }

    /** Set by the graph's members injector. */
    public javax.inject.Provider<com.stripe.android.payments.core.injection.g0.a> b;
  }
}
