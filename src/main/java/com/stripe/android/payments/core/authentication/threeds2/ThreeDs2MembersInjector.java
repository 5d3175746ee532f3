/*
 * Injects a dependency by writing the n0.a factory straight into field b of an l instance.
 */
package com.stripe.android.payments.core.authentication.threeds2;

import com.stripe.android.payments.core.injection.n0;

public final class ThreeDs2MembersInjector {
  public static void injectSubcomponentFactory(l instance,
      n0.a subcomponentFactory) {
    // The assignment needs field b to be visible from this package. It has to happen before l
    // reads that field.
    instance.b = subcomponentFactory;
  }
}
