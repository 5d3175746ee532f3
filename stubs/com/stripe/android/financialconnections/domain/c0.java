package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class c0 extends StandIn {
  public c0(Object... args) {
    super(args);
  }
}
