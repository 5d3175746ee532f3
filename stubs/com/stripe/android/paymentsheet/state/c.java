package com.stripe.android.paymentsheet.state;

import com.stripe.android.StandIn;

public class c extends StandIn implements h {
  public c(Object... args) {
    super(args);
  }
}
