package com.stripe.android.googlepaylauncher.injection;

import com.stripe.android.StandIn;

public class k extends StandIn {
  public k(Object... args) {
    super(args);
  }
}
