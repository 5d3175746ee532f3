package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class p extends StandIn {
  public p(Object... args) {
    super(args);
  }
}
