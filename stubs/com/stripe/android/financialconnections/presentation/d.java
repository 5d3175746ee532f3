package com.stripe.android.financialconnections.presentation;

import com.stripe.android.StandIn;

public class d extends StandIn {
  public d(Object... args) {
    super(args);
  }
}
