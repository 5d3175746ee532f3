package com.stripe.android.payments.core.authentication.threeds2;

public final class m {
  private m() {
  }

  /** The same job as ThreeDs2MembersInjector, which it calls. */
  public static void a(l instance, com.stripe.android.payments.core.injection.n0.a subcomponentBuilder) {
    ThreeDs2MembersInjector.injectSubcomponentFactory(instance, subcomponentBuilder);
  }
}
