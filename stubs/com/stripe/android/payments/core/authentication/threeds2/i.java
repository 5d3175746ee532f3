package com.stripe.android.payments.core.authentication.threeds2;

import com.stripe.android.StandIn;

public class i extends StandIn {
  public i(Object... args) {
    super(args);
  }

  public static class a extends StandIn {
    public a(Object... args) {
      super(args);
    }
  }
}
