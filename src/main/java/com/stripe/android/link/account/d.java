/*
 * Dagger factory for c: each get() takes one Context from the stored provider and passes it to the
 * static c(), which constructs a new c.
 */
package com.stripe.android.link.account;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class d implements Factory<c> {
  private final Provider<Context> a;

  public d(Provider<Context> contextProvider) {
    this.a = contextProvider;
  }

  @Override
  public c get() {
    return c(a.get());
  }

  public static d a(Provider<Context> contextProvider) {
    return new d(contextProvider);
  }

  public static c c(Context context) {
    return new c(context);
  }
}
