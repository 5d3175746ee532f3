package com.stripe.android.payments.bankaccount.navigation;

import com.stripe.android.StandIn;

public class a extends StandIn {
  public a(Object... args) {
    super(args);
  }

  public static class a_2 extends StandIn {
    public a_2(Object... args) {
      super(args);
    }
  }
}
