package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class y extends StandIn {
  public y(Object... args) {
    super(args);
  }
}
