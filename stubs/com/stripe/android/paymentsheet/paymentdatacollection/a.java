package com.stripe.android.paymentsheet.paymentdatacollection;

import com.stripe.android.StandIn;

public class a extends StandIn {
  public a(Object... args) {
    super(args);
  }
}
