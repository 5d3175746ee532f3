package com.stripe.android.stripe3ds2.transaction;

import com.stripe.android.StandIn;

public class n extends StandIn {
  public n(Object... args) {
    super(args);
  }
}
