package com.stripe.android.googlepaylauncher.injection;

public final class o {
  private o() {
  }

  public static dagger.internal.e<n> b(com.stripe.android.googlepaylauncher.s launcherFactory) {
    return dagger.internal.f.a(new n(launcherFactory));
  }
}
