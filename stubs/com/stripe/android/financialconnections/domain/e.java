package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class e extends StandIn {
  public e(Object... args) {
    super(args);
  }
}
