package com.stripe.android.paymentsheet;

import com.stripe.android.StandIn;

public class b0 extends StandIn {
  public b0(Object... args) {
    super(args);
  }
}
