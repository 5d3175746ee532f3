package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class a0 extends StandIn {
  public a0(Object... args) {
    super(args);
  }
}
