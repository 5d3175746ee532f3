package com.stripe.android.paymentsheet.analytics;

import com.stripe.android.StandIn;

public class e extends StandIn {
  public e(Object... args) {
    super(args);
  }

  public static dagger.internal.e<e> a() {
    return StandIn.factory(e::new);
  }
}
