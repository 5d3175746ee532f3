package com.stripe.android.paymentsheet.forms;

import javax.inject.Provider;

public final class f {
  private f() {
  }

  public static void a(e.a instance, Provider<com.stripe.android.paymentsheet.injection.f0.a> subcomponentBuilder) {
    instance.b = subcomponentBuilder;
  }
}
