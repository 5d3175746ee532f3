package com.stripe.android.payments.core.authentication;

import com.stripe.android.StandIn;

public class h extends StandIn {
  public h(Object... args) {
    super(args);
  }
}
