package com.stripe.android.paymentsheet.analytics;

import com.stripe.android.StandIn;

public interface c {

  public static class a extends StandIn {
    public a(Object... args) {
      super(args);
    }
  }
}
