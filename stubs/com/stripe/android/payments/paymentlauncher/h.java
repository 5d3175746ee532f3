package com.stripe.android.payments.paymentlauncher;

import javax.inject.Provider;

public final class h {
  private h() {
  }

  public static void a(g.b instance, Provider<com.stripe.android.payments.core.injection.g0.a> subcomponentBuilder) {
    instance.b = subcomponentBuilder;
  }
}
