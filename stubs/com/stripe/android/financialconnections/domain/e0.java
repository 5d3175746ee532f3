package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class e0 extends StandIn {
  public e0(Object... args) {
    super(args);
  }
}
