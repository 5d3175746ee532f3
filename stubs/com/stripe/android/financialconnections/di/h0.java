package com.stripe.android.financialconnections.di;

import com.stripe.android.StandIn;

public class h0 extends StandIn {
  public h0(Object... args) {
    super(args);
  }
}
