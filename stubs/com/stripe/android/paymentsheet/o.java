package com.stripe.android.paymentsheet;

import com.stripe.android.StandIn;

public class o extends StandIn {
  public o(Object... args) {
    super(args);
  }

  public static class b extends StandIn {
    public b(Object... args) {
      super(args);
    }

    /** Set by the graph's members injector. */
    public javax.inject.Provider<com.stripe.android.paymentsheet.injection.l0.a> b;
  }
}
