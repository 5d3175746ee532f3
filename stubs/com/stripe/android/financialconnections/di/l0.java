package com.stripe.android.financialconnections.di;

import android.app.Application;
import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class l0 {
  private l0() {
  }

  /**
   * The module goes unused in this stub, while a Dagger-generated factory calls the module's
   * provider method.
   */
  public static Factory<com.stripe.android.uicore.image.g> a(h0 module, Provider<Application> application) {
    return StandIn.factory(com.stripe.android.uicore.image.g::new, application);
  }
}
