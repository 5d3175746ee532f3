package com.stripe.android.link.account;

import com.stripe.android.StandIn;

public class c extends StandIn {
  public c(Object... args) {
    super(args);
  }
}
