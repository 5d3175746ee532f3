/*
 * Provides a set of strings from b.a.d for injection, and rejects a null set. It has no inputs and
 * no state.
 */
package com.stripe.android.payments.bankaccount.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class StringSetFactory implements Factory<Set<String>> {
  @Override
  public Set<String> get() {
    return provideSet();
  }

  public static Set<String> provideSet() {
    return Preconditions.checkNotNullFromProvides(b.a.d());
  }
}
