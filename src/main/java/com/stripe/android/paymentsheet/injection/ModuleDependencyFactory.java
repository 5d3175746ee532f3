/*
 * Provides the t.a value taken from an x0 through its a() method, rejecting null. get has no way
 * to produce a value.
 */
package com.stripe.android.paymentsheet.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleDependencyFactory implements Factory<com.stripe.android.paymentsheet.t.a> {
  @Override
  public com.stripe.android.paymentsheet.t.a get() {
    // get always throws IllegalStateException, so a value can only come from provideDependency
    // with an x0 in hand.
    throw new IllegalStateException();
  }

  public static com.stripe.android.paymentsheet.t.a provideDependency(x0 dependencies) {
    return Preconditions.checkNotNullFromProvides(dependencies.a());
  }
}
