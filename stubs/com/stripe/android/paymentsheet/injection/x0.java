package com.stripe.android.paymentsheet.injection;

import android.content.Context;
import com.stripe.android.StandIn;
import kotlin.coroutines.CoroutineContext;

public class x0 extends StandIn {
  public x0(Object... args) {
    super(args);
  }

  public com.stripe.android.paymentsheet.t.a a() {
    return new com.stripe.android.paymentsheet.t.a(this);
  }

  public com.stripe.android.paymentsheet.b0 b(Context context, CoroutineContext workContext) {
    return new com.stripe.android.paymentsheet.b0(this, context, workContext);
  }
}
