package com.stripe.android.paymentsheet;

import com.stripe.android.StandIn;

public class q extends StandIn {
  public q(Object... args) {
    super(args);
  }

  public static class g extends StandIn {
    public g(Object... args) {
      super(args);
    }
  }
}
