package com.stripe.android.payments.core.injection;

import com.stripe.android.StandIn;

public class o0 extends StandIn {
  public o0(Object... args) {
    super(args);
  }
}
