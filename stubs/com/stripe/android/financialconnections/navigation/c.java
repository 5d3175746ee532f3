package com.stripe.android.financialconnections.navigation;

import com.stripe.android.StandIn;

public class c extends StandIn {
  public c(Object... args) {
    super(args);
  }
}
