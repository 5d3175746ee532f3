package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class l extends StandIn {
  public l(Object... args) {
    super(args);
  }
}
