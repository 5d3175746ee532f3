package com.stripe.android.financialconnections.model;

import com.stripe.android.StandIn;

public class v extends StandIn {
  public v(Object... args) {
    super(args);
  }
}
