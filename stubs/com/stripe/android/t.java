package com.stripe.android;

public class t extends StandIn {
  public t(Object... args) {
    super(args);
  }
}
