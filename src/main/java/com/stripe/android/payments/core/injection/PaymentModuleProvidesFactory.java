/*
 * Provides a payments.a configuration through the instance method a0.a, so the result depends on
 * that module object as well as the Context.
 */
package com.stripe.android.payments.core.injection;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModuleProvidesFactory implements dagger.internal.Factory<com.stripe.android.payments.a> {
  /**
   * The module is fixed at construction, and every get() call uses this same instance.
   */
  private final a0 module;

  private final Provider<Context> contextProvider;

  public PaymentModuleProvidesFactory(a0 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PaymentModuleProvidesFactory create(a0 module,
      Provider<Context> contextProvider) {
    return new PaymentModuleProvidesFactory(module, contextProvider);
  }

  public static com.stripe.android.payments.a providePaymentConfiguration(a0 instance, Context context) {
    // A null from a0.a becomes a NullPointerException, so consumers never receive a missing
    // configuration.
    return Preconditions.checkNotNullFromProvides(instance.a(context));
  }

  @Override
  public com.stripe.android.payments.a get() {
    return providePaymentConfiguration(module, contextProvider.get());
  }
}
