package com.stripe.android.paymentsheet.flowcontroller;

import com.stripe.android.StandIn;
import kotlinx.coroutines.CoroutineScope;

public class v extends StandIn {
  public v(Object... args) {
    super(args);
  }

  public final CoroutineScope scope = () -> kotlinx.coroutines.Dispatchers.getMain();
}
