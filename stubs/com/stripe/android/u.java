package com.stripe.android;

import java.util.Set;

public class u extends StandIn {
  public u(Object... args) {
    super(args);
  }

  /** Set by a caller that has them; read by the key suppliers. */
  public String publishableKey;

  public String stripeAccountId;
}
