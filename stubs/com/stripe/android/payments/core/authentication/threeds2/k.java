package com.stripe.android.payments.core.authentication.threeds2;

import com.stripe.android.StandIn;

public class k extends StandIn {
  public k(Object... args) {
    super(args);
  }
}
