package com.stripe.android.link.repositories;

import com.stripe.android.StandIn;

public class a extends StandIn implements c {
  public a(Object... args) {
    super(args);
  }
}
