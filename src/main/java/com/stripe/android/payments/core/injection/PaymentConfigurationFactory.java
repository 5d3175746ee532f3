/*
 * Provides the payments.a configuration by passing a Context to the static b.a_4.a. A null result
 * is rejected.
 */
package com.stripe.android.payments.core.injection;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentConfigurationFactory implements dagger.internal.Factory<com.stripe.android.payments.a> {
  private final Provider<Context> contextProvider;

  public PaymentConfigurationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PaymentConfigurationFactory create(Provider<Context> contextProvider) {
    return new PaymentConfigurationFactory(contextProvider);
  }

  public static com.stripe.android.payments.a providePaymentConfiguration(Context context) {
    // Unlike PaymentModuleProvidesFactory, this path needs no module instance. It relies only on
    // the static method.
    return Preconditions.checkNotNullFromProvides(b.a_4.a(context));
  }

  @Override
  public com.stripe.android.payments.a get() {
    // A new lookup runs on each get(), using whatever context the provider returns.
    return providePaymentConfiguration(contextProvider.get());
  }
}
