package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class z extends StandIn {
  public z(Object... args) {
    super(args);
  }
}
