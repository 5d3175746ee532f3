package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class m extends StandIn {
  public m(Object... args) {
    super(args);
  }
}
