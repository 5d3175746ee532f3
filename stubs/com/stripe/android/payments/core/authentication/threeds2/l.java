package com.stripe.android.payments.core.authentication.threeds2;

import com.stripe.android.StandIn;
import java.util.Set;

public class l extends StandIn {
  public l(Object... args) {
    super(args);
  }

  /** Set by the graph's members injector. */
  public com.stripe.android.payments.core.injection.n0.a b;
}
