package com.stripe.android.financialconnections.features.manualentry;

import com.stripe.android.StandIn;

public class g extends StandIn {
  public g(Object... args) {
    super(args);
  }
}
