package com.stripe.android.financialconnections;

import com.stripe.android.StandIn;

public class a extends StandIn {
  public a(Object... args) {
    super(args);
  }

  public static class b extends StandIn {
    public b(Object... args) {
      super(args);
    }
  }
}
