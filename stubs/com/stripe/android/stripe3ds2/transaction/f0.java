package com.stripe.android.stripe3ds2.transaction;

import com.stripe.android.StandIn;

public class f0 extends StandIn {
  public f0(Object... args) {
    super(args);
  }
}
