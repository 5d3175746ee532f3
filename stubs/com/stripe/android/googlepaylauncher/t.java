package com.stripe.android.googlepaylauncher;

import com.stripe.android.StandIn;

public class t extends StandIn {
  public t(Object... args) {
    super(args);
  }
}
