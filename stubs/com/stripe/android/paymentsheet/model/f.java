package com.stripe.android.paymentsheet.model;

import com.stripe.android.StandIn;

public class f extends StandIn {
  public f(Object... args) {
    super(args);
  }
}
