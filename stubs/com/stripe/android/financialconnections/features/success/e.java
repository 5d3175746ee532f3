package com.stripe.android.financialconnections.features.success;

import com.stripe.android.StandIn;

public class e extends StandIn {
  public e(Object... args) {
    super(args);
  }
}
