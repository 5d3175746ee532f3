/*
 * Singleton factory for com.stripe.android.r. a() returns one shared INSTANCE via a holder class,
 * and each get() calls h0.a.a() again, throwing NullPointerException if that returns null.
 */
package com.stripe.android.payments.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class i0 implements Factory<com.stripe.android.r> {
  @Override
  public com.stripe.android.r get() {
    return c();
  }

  public static i0 a() {
    return InstanceHolder.instance();
  }

  public static com.stripe.android.r c() {
    return Preconditions.checkNotNullFromProvides(h0.a.a());
  }

  private static final class InstanceHolder {
    private static final i0 INSTANCE = new i0();

    static i0 instance() {
      return INSTANCE;
    }
  }
}
