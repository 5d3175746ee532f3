package com.stripe.android.payments.core.authentication.threeds2;

import com.stripe.android.StandIn;

public class d extends StandIn implements com.stripe.android.payments.core.authentication.g<com.stripe.android.model.e1> {
  public d(Object... args) {
    super(args);
  }
}
