package com.stripe.android.core.injection;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class c {
  private c() {
  }

  /**
   * The module goes unused here, while a Dagger-generated factory passes the logging flag to the
   * module's provider method.
   */
  public static Factory<com.stripe.android.core.d> a(a module, Provider<Boolean> enableLogging) {
    return StandIn.factory(com.stripe.android.core.d::new, enableLogging);
  }
}
