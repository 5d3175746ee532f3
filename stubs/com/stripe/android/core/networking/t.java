package com.stripe.android.core.networking;

import com.stripe.android.StandIn;

public class t extends StandIn {
  public t(Object... args) {
    super(args);
  }
}
