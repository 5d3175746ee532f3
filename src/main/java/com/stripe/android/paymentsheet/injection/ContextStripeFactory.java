/*
 * Supplies the u value that m0.a.c builds from a Context, and throws NullPointerException if that
 * value is null.
 */
package com.stripe.android.paymentsheet.injection;

import android.content.Context;

import com.stripe.android.u;

import dagger.internal.Factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextStripeFactory implements Factory<u> {
  private final Provider<Context> contextProvider;

  public ContextStripeFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public u get() {
    // The component does not wrap this factory in DoubleCheck, so every get reads the Context and
    // calls m0.a.c again, giving each consumer a new value.
    return provideStripe(contextProvider.get());
  }

  public static ContextStripeFactory create(Provider<Context> contextProvider) {
    return new ContextStripeFactory(contextProvider);
  }

  public static u provideStripe(Context context) {
    return Preconditions.checkNotNullFromProvides(m0.a.c(context));
  }
}
