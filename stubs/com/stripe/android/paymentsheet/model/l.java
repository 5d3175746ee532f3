package com.stripe.android.paymentsheet.model;

import com.stripe.android.StandIn;

public class l extends StandIn {
  public l(Object... args) {
    super(args);
  }
}
