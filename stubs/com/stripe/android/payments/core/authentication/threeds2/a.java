package com.stripe.android.payments.core.authentication.threeds2;

import com.stripe.android.StandIn;

public class a extends StandIn implements f {
  public a(Object... args) {
    super(args);
  }
}
