package com.stripe.android.financialconnections.presentation;

import com.stripe.android.StandIn;

public class b extends StandIn {
  public b(Object... args) {
    super(args);
  }
}
