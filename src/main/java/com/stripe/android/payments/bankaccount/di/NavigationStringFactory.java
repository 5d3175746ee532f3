/*
 * Exposes, as a Function0 of String, the supplier derived from the bank-account navigation
 * arguments by b.a.a. The component uses it as the publishable key source.
 */
package com.stripe.android.payments.bankaccount.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class NavigationStringFactory implements Factory<Function0<String>> {
  private final Provider<com.stripe.android.payments.bankaccount.navigation.a.a_2> navigationArgsProvider;

  public NavigationStringFactory(
      Provider<com.stripe.android.payments.bankaccount.navigation.a.a_2> navigationArgsProvider) {
    this.navigationArgsProvider = navigationArgsProvider;
  }

  @Override
  public Function0<String> get() {
    // The navigation arguments are taken from the provider on each call, and a new supplier is
    // produced each time.
    return provideString(navigationArgsProvider.get());
  }

  public static Function0<String> provideString(
      com.stripe.android.payments.bankaccount.navigation.a.a_2 navigationArgs) {
    // A null result from b.a.a becomes a NullPointerException here and is never handed to the
    // caller.
    return Preconditions.checkNotNullFromProvides(b.a.a(navigationArgs));
  }
}
