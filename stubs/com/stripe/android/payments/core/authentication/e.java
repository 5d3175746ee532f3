package com.stripe.android.payments.core.authentication;

import com.stripe.android.StandIn;

public class e extends StandIn implements g<com.stripe.android.model.e1> {
  public e(Object... args) {
    super(args);
  }
}
