/*
 * Singleton factory for the stripe3ds2 transaction.f0 object. a() returns the shared INSTANCE from
 * its holder class, and every get() calls j0.a.a() anew and rejects a null result with
 * NullPointerException. Caching is left to any DoubleCheck wrapper around it.
 */
package com.stripe.android.payments.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class k0 implements Factory<com.stripe.android.stripe3ds2.transaction.f0> {
  @Override
  public com.stripe.android.stripe3ds2.transaction.f0 get() {
    return c();
  }

  public static k0 a() {
    return InstanceHolder.instance();
  }

  public static com.stripe.android.stripe3ds2.transaction.f0 c() {
    return Preconditions.checkNotNullFromProvides(j0.a.a());
  }

  private static final class InstanceHolder {
    private static final k0 INSTANCE = new k0();

    static k0 instance() {
      return INSTANCE;
    }
  }
}
