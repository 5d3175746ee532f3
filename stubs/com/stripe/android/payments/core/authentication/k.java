package com.stripe.android.payments.core.authentication;

import com.stripe.android.StandIn;

public class k extends StandIn implements g<com.stripe.android.model.e1> {
  public k(Object... args) {
    super(args);
  }
}
