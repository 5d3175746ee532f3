package com.stripe.android.paymentsheet.injection;

import com.stripe.android.StandIn;

public class i0 extends StandIn {
  public i0(Object... args) {
    super(args);
  }
}
