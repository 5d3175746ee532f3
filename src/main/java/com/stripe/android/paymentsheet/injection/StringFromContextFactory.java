/*
 * Supplies the String that m0.a.a takes from a Context, and throws NullPointerException if the
 * result is null.
 */
package com.stripe.android.paymentsheet.injection;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StringFromContextFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public StringFromContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context is read from the provider again on each get, and m0.a.a runs again each time.
    return provideString(contextProvider.get());
  }

  /**
   * Each call makes a new factory, because every factory holds its own provider and so cannot be
   * shared the way the no-argument factories are.
   */
  public static StringFromContextFactory create(Provider<Context> contextProvider) {
    return new StringFromContextFactory(contextProvider);
  }

  public static String provideString(Context context) {
    return Preconditions.checkNotNullFromProvides(m0.a.a(context));
  }
}
