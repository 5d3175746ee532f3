package com.stripe.android.networking;

import com.stripe.android.StandIn;

public class k extends StandIn {
  public k(Object... args) {
    super(args);
  }
}
