package com.stripe.android.payments.core.injection;

import android.content.Context;
import kotlin.coroutines.CoroutineContext;

public final class j0 {
  private j0() {
  }

  public static final class a {
    private a() {
    }

    public static com.stripe.android.stripe3ds2.transaction.f0 a() {
      return new com.stripe.android.stripe3ds2.transaction.f0();
    }

    public static com.stripe.android.stripe3ds2.service.a b(Context context, boolean enableLogging,
        CoroutineContext workContext) {
      return new com.stripe.android.stripe3ds2.service.a(context, enableLogging, workContext);
    }
  }
}
