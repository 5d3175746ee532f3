package com.stripe.android.googlepaylauncher;

import com.stripe.android.StandIn;

public class f extends StandIn {
  public f(Object... args) {
    super(args);
  }
}
