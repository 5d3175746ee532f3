package com.stripe.android.payments.paymentlauncher;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class l {
  private l() {
  }

  public static Factory<k> b(m launcherFactory) {
    return InstanceFactory.create(new k(launcherFactory));
  }
}
