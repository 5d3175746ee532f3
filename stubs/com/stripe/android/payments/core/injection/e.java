package com.stripe.android.payments.core.injection;

import javax.inject.Provider;
import kotlin.jvm.functions.Function1;

public final class e {
  private e() {
  }

  /** The same job as ResultCallbackFactory, which it hands out. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static dagger.internal.Factory<Function1<com.stripe.android.view.q, com.stripe.android.y>> a(
      Provider<com.stripe.android.payments.core.authentication.a> authenticator) {
    return (dagger.internal.Factory) ResultCallbackFactory.create(authenticator);
  }
}
