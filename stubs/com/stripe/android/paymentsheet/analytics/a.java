package com.stripe.android.paymentsheet.analytics;

import com.stripe.android.StandIn;

public class a extends StandIn implements c {
  public a(Object... args) {
    super(args);
  }
}
