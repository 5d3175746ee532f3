package com.stripe.android.financialconnections.features.reset;

import com.stripe.android.StandIn;

public class d extends StandIn {
  public d(Object... args) {
    super(args);
  }
}
