/*
 * Supplies a Function1 from view.q to y, built by b.a_4.c from a lazily resolved authenticator of
 * type authentication.a.
 */
package com.stripe.android.payments.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class ResultCallbackFactory
    implements Factory<Function1<com.stripe.android.view.q, com.stripe.android.y>> {
  private final Provider<com.stripe.android.payments.core.authentication.a> authenticatorProvider;

  public ResultCallbackFactory(
      Provider<com.stripe.android.payments.core.authentication.a> authenticatorProvider) {
    this.authenticatorProvider = authenticatorProvider;
  }

  public static ResultCallbackFactory create(
      Provider<com.stripe.android.payments.core.authentication.a> authenticatorProvider) {
    return new ResultCallbackFactory(authenticatorProvider);
  }

  public static Function1<com.stripe.android.view.q, com.stripe.android.y> provideResultCallback(
      dagger.Lazy<com.stripe.android.payments.core.authentication.a> authenticatorLazy) {
    // The authenticator is not obtained here. b.a_4.c receives only the Lazy. A null lambda throws
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(b.a_4.c(authenticatorLazy));
  }

  @Override
  public Function1<com.stripe.android.view.q, com.stripe.android.y> get() {
    // Each call wraps the provider in a new DoubleCheck Lazy. The authenticator is fetched only
    // when that Lazy is first read, and is cached only inside it.
    return provideResultCallback(dagger.internal.DoubleCheck.lazy(authenticatorProvider));
  }
}
