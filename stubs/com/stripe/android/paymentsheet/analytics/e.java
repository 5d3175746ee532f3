package com.stripe.android.paymentsheet.analytics;

import com.stripe.android.StandIn;
import dagger.internal.Factory;

public class e extends StandIn {
  public e(Object... args) {
    super(args);
  }

  public static Factory<e> a() {
    return StandIn.factory(e::new);
  }
}
