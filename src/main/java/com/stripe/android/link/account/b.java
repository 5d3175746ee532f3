/*
 * Dagger factory for a: each get() pulls one c from the stored provider and passes it to the
 * static c(), which calls the a constructor.
 */
package com.stripe.android.link.account;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class b implements Factory<a> {
  private final Provider<c> a;

  public b(Provider<c> accountSourceProvider) {
    this.a = accountSourceProvider;
  }

  @Override
  public a get() {
    return c(a.get());
  }

  public static b a(Provider<c> accountSourceProvider) {
    return new b(accountSourceProvider);
  }

  public static a c(c accountSource) {
    return new a(accountSource);
  }
}
