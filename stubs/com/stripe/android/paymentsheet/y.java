package com.stripe.android.paymentsheet;

import com.stripe.android.StandIn;

public class y extends StandIn {
  public y(Object... args) {
    super(args);
  }

  public static class d extends StandIn {
    public d(Object... args) {
      super(args);
    }

    /** Set by the graph's members injector. */
    public javax.inject.Provider<com.stripe.android.paymentsheet.injection.a1.a> b;
  }
}
