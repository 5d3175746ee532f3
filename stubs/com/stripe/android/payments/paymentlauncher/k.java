package com.stripe.android.payments.paymentlauncher;

import com.stripe.android.StandIn;

public class k extends StandIn {
  public k(Object... args) {
    super(args);
  }
}
