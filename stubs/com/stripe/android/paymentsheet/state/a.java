package com.stripe.android.paymentsheet.state;

import com.stripe.android.StandIn;

public class a extends StandIn {
  public a(Object... args) {
    super(args);
  }
}
