package com.stripe.android.paymentsheet;

import javax.inject.Provider;

public final class a0 {
  private a0() {
  }

  public static void a(y.d instance, Provider<com.stripe.android.paymentsheet.injection.a1.a> subcomponentBuilder) {
    instance.b = subcomponentBuilder;
  }
}
