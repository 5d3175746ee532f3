package com.stripe.android.googlepaylauncher.injection;

import com.stripe.android.StandIn;

public class n extends StandIn {
  public n(Object... args) {
    super(args);
  }
}
