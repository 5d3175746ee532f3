package com.stripe.android;

public class r extends StandIn {
  public r(Object... args) {
    super(args);
  }
}
