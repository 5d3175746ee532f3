package com.stripe.android.ui.core.elements;

import com.stripe.android.StandIn;

public class l1 extends StandIn {
  public l1(Object... args) {
    super(args);
  }
}
