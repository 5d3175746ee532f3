package com.stripe.android.paymentsheet.model;

import com.stripe.android.StandIn;

public class m extends StandIn {
  public m(Object... args) {
    super(args);
  }

  public static dagger.internal.e<m> a() {
    return StandIn.factory(m::new);
  }
}
