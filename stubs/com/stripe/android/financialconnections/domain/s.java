package com.stripe.android.financialconnections.domain;

import com.stripe.android.StandIn;

public class s extends StandIn {
  public s(Object... args) {
    super(args);
  }
}
