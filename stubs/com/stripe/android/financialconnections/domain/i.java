package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class i extends StandIn {
  public i(Object... args) {
    super(args);
  }
}
