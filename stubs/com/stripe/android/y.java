package com.stripe.android;

public class y extends StandIn {
  public y(Object... args) {
    super(args);
  }
}
