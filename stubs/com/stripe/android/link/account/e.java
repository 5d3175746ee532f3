package com.stripe.android.link.account;

import com.stripe.android.StandIn;

public class e extends StandIn {
  public e(Object... args) {
    super(args);
  }
}
