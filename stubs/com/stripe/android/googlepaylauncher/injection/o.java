package com.stripe.android.googlepaylauncher.injection;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class o {
  private o() {
  }

  public static Factory<n> b(com.stripe.android.googlepaylauncher.s launcherFactory) {
    return InstanceFactory.create(new n(launcherFactory));
  }
}
