package com.stripe.android.financialconnections.repository;

import com.stripe.android.StandIn;

public class g extends StandIn {
  public g(Object... args) {
    super(args);
  }
}
