package com.stripe.android.core.networking;

import com.stripe.android.StandIn;

public class k extends StandIn implements c {
  public k(Object... args) {
    super(args);
  }
}
