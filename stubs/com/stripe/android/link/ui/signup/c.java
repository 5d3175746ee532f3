package com.stripe.android.link.ui.signup;

import com.stripe.android.StandIn;

public class c extends StandIn {
  public c(Object... args) {
    super(args);
  }

  public static class f extends StandIn {
    public f(Object... args) {
      super(args);
    }

    /** Set by the graph's members injector. */
    public c b;
  }
}
