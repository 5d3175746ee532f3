package com.stripe.android.financialconnections.analytics;

import com.stripe.android.StandIn;

public class f extends StandIn {
  public f(Object... args) {
    super(args);
  }
}
