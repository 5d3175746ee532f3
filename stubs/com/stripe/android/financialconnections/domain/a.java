package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class a extends StandIn {
  public a(Object... args) {
    super(args);
  }
}
