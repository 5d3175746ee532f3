package com.stripe.android.paymentsheet;

import com.stripe.android.StandIn;

public class w extends StandIn {
  public w(Object... args) {
    super(args);
  }
}
