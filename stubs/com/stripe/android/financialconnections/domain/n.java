package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class n extends StandIn {
  public n(Object... args) {
    super(args);
  }
}
