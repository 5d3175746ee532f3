package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class q extends StandIn {
  public q(Object... args) {
    super(args);
  }
}
