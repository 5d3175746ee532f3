package com.stripe.android.paymentsheet.repositories;

import com.stripe.android.StandIn;

public class d extends StandIn {
  public d(Object... args) {
    super(args);
  }

  public static class a extends StandIn {
    public a(Object... args) {
      super(args);
    }
  }
}
