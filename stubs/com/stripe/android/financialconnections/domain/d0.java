package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class d0 extends StandIn {
  public d0(Object... args) {
    super(args);
  }
}
