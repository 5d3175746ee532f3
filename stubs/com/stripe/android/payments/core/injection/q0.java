package com.stripe.android.payments.core.injection;

import com.stripe.android.StandIn;

public class q0 extends StandIn {
  public q0(Object... args) {
    super(args);
  }
}
