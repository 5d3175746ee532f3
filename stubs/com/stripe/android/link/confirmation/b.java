package com.stripe.android.link.confirmation;

import com.stripe.android.StandIn;

public class b extends StandIn {
  public b(Object... args) {
    super(args);
  }
}
