package com.stripe.android.paymentsheet.repositories;

import com.stripe.android.StandIn;

public class a extends StandIn implements c {
  public a(Object... args) {
    super(args);
  }
}
