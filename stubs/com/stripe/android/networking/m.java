package com.stripe.android.networking;

import com.stripe.android.StandIn;

public class m extends StandIn implements com.stripe.android.networking.p {
  public m(Object... args) {
    super(args);
  }
}
