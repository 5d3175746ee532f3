package com.stripe.android.paymentsheet;

import javax.inject.Provider;

public final class p {
  private p() {
  }

  public static void a(o.b instance, Provider<com.stripe.android.paymentsheet.injection.l0.a> subcomponentBuilder) {
    instance.b = subcomponentBuilder;
  }
}
