package com.stripe.android.stripe3ds2.transaction;

import com.stripe.android.StandIn;

public class z extends StandIn {
  public z(Object... args) {
    super(args);
  }
}
