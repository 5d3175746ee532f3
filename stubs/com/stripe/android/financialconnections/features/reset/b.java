package com.stripe.android.financialconnections.features.reset;

import com.stripe.android.StandIn;

public class b extends StandIn {
  public b(Object... args) {
    super(args);
  }
}
