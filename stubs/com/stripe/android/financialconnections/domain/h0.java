package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class h0 extends StandIn {
  public h0(Object... args) {
    super(args);
  }
}
