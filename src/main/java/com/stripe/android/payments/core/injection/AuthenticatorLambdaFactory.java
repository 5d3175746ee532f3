/*
 * Supplies a Function1 from view.q to t, built by b.a_4.b. It combines the payment configuration
 * with a lazily obtained authenticator of type authentication.a.
 */
package com.stripe.android.payments.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class AuthenticatorLambdaFactory
    implements Factory<Function1<com.stripe.android.view.q, com.stripe.android.t>> {
  private final Provider<com.stripe.android.payments.core.authentication.a> authenticatorProvider;

  /**
   * The configuration is fetched eagerly on each get(), unlike the authenticator, which is wrapped
   * in a Lazy.
   */
  private final Provider<com.stripe.android.payments.a> paymentConfigurationProvider;

  public AuthenticatorLambdaFactory(
      Provider<com.stripe.android.payments.core.authentication.a> authenticatorProvider,
      Provider<com.stripe.android.payments.a> paymentConfigurationProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.paymentConfigurationProvider = paymentConfigurationProvider;
  }

  public static AuthenticatorLambdaFactory create(
      Provider<com.stripe.android.payments.core.authentication.a> authenticatorProvider,
      Provider<com.stripe.android.payments.a> paymentConfigurationProvider) {
    return new AuthenticatorLambdaFactory(authenticatorProvider, paymentConfigurationProvider);
  }

  public static Function1<com.stripe.android.view.q, com.stripe.android.t> provideAuthenticatorLambda(
      dagger.Lazy<com.stripe.android.payments.core.authentication.a> authenticatorLazy,
      com.stripe.android.payments.a paymentConfiguration) {
    // A null lambda from b.a_4.b causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(b.a_4.b(authenticatorLazy, paymentConfiguration));
  }

  @Override
  public Function1<com.stripe.android.view.q, com.stripe.android.t> get() {
    // DoubleCheck.lazy defers authenticatorProvider.get() until the Lazy's own get() is first
    // called, and then caches that value inside the Lazy. Each call here creates a new Lazy, so
    // caching does not carry over between lambdas.
    return provideAuthenticatorLambda(dagger.internal.DoubleCheck.lazy(authenticatorProvider), paymentConfigurationProvider.get());
  }
}
