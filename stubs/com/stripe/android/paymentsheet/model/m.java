package com.stripe.android.paymentsheet.model;

import com.stripe.android.StandIn;
import dagger.internal.Factory;

public class m extends StandIn {
  public m(Object... args) {
    super(args);
  }

  public static Factory<m> a() {
    return StandIn.factory(m::new);
  }
}
