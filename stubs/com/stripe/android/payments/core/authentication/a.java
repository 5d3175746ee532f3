package com.stripe.android.payments.core.authentication;

import com.stripe.android.StandIn;

public class a extends StandIn {
  public a(Object... args) {
    super(args);
  }
}
