package com.stripe.android.paymentsheet.flowcontroller;

import com.stripe.android.StandIn;

public class m extends StandIn {
  public m(Object... args) {
    super(args);
  }
}
