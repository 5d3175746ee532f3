package com.stripe.android.core.networking;

import com.stripe.android.StandIn;

public class x extends StandIn {
  public x(Object... args) {
    super(args);
  }
}
