package com.stripe.android.link.analytics;

import com.stripe.android.StandIn;

public class a extends StandIn implements d {
  public a(Object... args) {
    super(args);
  }
}
