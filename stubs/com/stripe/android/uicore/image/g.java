package com.stripe.android.uicore.image;

import com.stripe.android.StandIn;

public class g extends StandIn {
  public g(Object... args) {
    super(args);
  }
}
