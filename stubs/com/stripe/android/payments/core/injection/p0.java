package com.stripe.android.payments.core.injection;

import android.app.Application;
import kotlin.coroutines.CoroutineContext;

public final class p0 {
  private p0() {
  }

  public static com.stripe.android.stripe3ds2.transaction.z a(o0 module, Application application,
      com.stripe.android.payments.core.authentication.threeds2.i.a args, CoroutineContext workContext) {
    return new com.stripe.android.stripe3ds2.transaction.z(application, args, workContext);
  }
}
