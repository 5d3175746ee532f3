package com.stripe.android.link.ui.paymentmethod;

import com.stripe.android.StandIn;

public class b extends StandIn {
  public b(Object... args) {
    super(args);
  }

  public static class a extends StandIn {
    public a(Object... args) {
      super(args);
    }

    /** Set by the graph's members injector. */
    public javax.inject.Provider<com.stripe.android.link.injection.x.a> b;
  }
}
