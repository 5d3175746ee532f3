package com.stripe.android.paymentsheet;

import com.stripe.android.StandIn;

public class h extends StandIn {
  public h(Object... args) {
    super(args);
  }

  public static class a extends StandIn {
    public a(Object... args) {
      super(args);
    }
  }
}
