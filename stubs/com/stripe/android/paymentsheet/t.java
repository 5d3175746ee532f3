package com.stripe.android.paymentsheet;

import com.stripe.android.StandIn;

public class t extends StandIn {
  public t(Object... args) {
    super(args);
  }

  public static class a extends StandIn {
    public a(Object... args) {
      super(args);
    }
  }
}
