package com.stripe.android.uicore.elements;

import com.stripe.android.StandIn;

public class z extends StandIn {
  public z(Object... args) {
    super(args);
  }
}
