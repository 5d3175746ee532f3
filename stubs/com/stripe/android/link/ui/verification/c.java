package com.stripe.android.link.ui.verification;

import com.stripe.android.StandIn;

public class c extends StandIn {
  public c(Object... args) {
    super(args);
  }

  public static class a extends StandIn {
    public a(Object... args) {
      super(args);
    }

    /** Set by the graph's members injector. */
    public c b;
  }
}
