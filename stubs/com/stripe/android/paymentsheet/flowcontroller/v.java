package com.stripe.android.paymentsheet.flowcontroller;

import com.stripe.android.StandIn;

public class v extends StandIn {
  public v(Object... args) {
    super(args);
  }

  public final kotlinx.coroutines.r0 scope = () -> kotlin.coroutines.g.of(kotlinx.coroutines.Dispatchers.getMain());
}
