package com.stripe.android.payments;

import com.stripe.android.StandIn;

public class j extends StandIn {
  public j(Object... args) {
    super(args);
  }
}
