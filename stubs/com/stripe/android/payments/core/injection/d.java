package com.stripe.android.payments.core.injection;

import javax.inject.Provider;
import kotlin.jvm.functions.Function1;

public final class d {
  private d() {
  }

  /** The same job as AuthenticatorLambdaFactory, which it hands out. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static dagger.internal.Factory<Function1<com.stripe.android.view.q, com.stripe.android.t>> a(
      Provider<com.stripe.android.payments.core.authentication.a> authenticator,
      Provider<com.stripe.android.payments.a> configuration) {
    return (dagger.internal.Factory) AuthenticatorLambdaFactory.create(authenticator, configuration);
  }
}
