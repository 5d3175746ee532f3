package com.stripe.android.core.injection;

import com.stripe.android.StandIn;

public class d extends StandIn {
  public d(Object... args) {
    super(args);
  }
}
