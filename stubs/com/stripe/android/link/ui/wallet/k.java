package com.stripe.android.link.ui.wallet;

import com.stripe.android.StandIn;

public class k extends StandIn {
  public k(Object... args) {
    super(args);
  }

  public static class e extends StandIn {
    public e(Object... args) {
      super(args);
    }

    /** Set by the graph's members injector. */
    public javax.inject.Provider<com.stripe.android.link.injection.x.a> b;
  }
}
