package com.stripe.android.financialconnections.features.consent;

import com.stripe.android.StandIn;

public class h extends StandIn {
  public h(Object... args) {
    super(args);
  }
}
