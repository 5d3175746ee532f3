package com.stripe.android.paymentsheet.flowcontroller;

import com.stripe.android.StandIn;

public class DefaultFlowController extends StandIn {
  public DefaultFlowController(Object... args) {
    super(args);
  }
}
