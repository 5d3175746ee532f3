package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class t extends StandIn {
  public t(Object... args) {
    super(args);
  }
}
