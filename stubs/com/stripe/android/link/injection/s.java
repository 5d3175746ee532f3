package com.stripe.android.link.injection;

import kotlin.coroutines.CoroutineContext;

public final class s {
  private s() {
  }

  public static final class a_4 {
    private a_4() {
    }

    public static com.stripe.android.repository.a a(com.stripe.android.core.d logger, CoroutineContext workContext) {
      return new com.stripe.android.repository.a(logger, workContext);
    }
  }
}
