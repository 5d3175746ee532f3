package com.stripe.android.payments.core.authentication;

import com.stripe.android.StandIn;

public class m extends StandIn implements g<com.stripe.android.model.e1> {
  public m(Object... args) {
    super(args);
  }
}
