package com.stripe.android.ui.core;

import com.stripe.android.StandIn;

public class f extends StandIn {
  public f(Object... args) {
    super(args);
  }
}
