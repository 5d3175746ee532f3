package com.stripe.android.payments.core.authentication;

import com.stripe.android.StandIn;

public class i extends StandIn {
  public i(Object... args) {
    super(args);
  }
}
