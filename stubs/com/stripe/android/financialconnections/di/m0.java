package com.stripe.android.financialconnections.di;

import com.stripe.android.StandIn;
import dagger.internal.Factory;

public final class m0 {
  private m0() {
  }

  /**
   * The module goes unused in this stub, while a Dagger-generated factory calls the module's
   * provider method.
   */
  public static Factory<com.stripe.android.financialconnections.navigation.c> a(h0 module) {
    return StandIn.factory(com.stripe.android.financialconnections.navigation.c::new);
  }
}
