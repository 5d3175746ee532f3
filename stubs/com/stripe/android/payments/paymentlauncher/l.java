package com.stripe.android.payments.paymentlauncher;

public final class l {
  private l() {
  }

  public static dagger.internal.e<k> b(m launcherFactory) {
    return dagger.internal.f.a(new k(launcherFactory));
  }
}
