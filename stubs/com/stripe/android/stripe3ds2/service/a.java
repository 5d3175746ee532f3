package com.stripe.android.stripe3ds2.service;

import com.stripe.android.StandIn;

public class a extends StandIn {
  public a(Object... args) {
    super(args);
  }
}
