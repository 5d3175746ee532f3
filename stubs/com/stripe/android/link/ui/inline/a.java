package com.stripe.android.link.ui.inline;

import com.stripe.android.StandIn;

public class a extends StandIn {
  public a(Object... args) {
    super(args);
  }

  public static class a_2 extends StandIn {
    public a_2(Object... args) {
      super(args);
    }

    /** Set by the graph's members injector. */
    public a b;
  }
}
