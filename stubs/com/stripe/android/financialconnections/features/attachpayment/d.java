package com.stripe.android.financialconnections.features.attachpayment;

import com.stripe.android.StandIn;

public class d extends StandIn {
  public d(Object... args) {
    super(args);
  }
}
