package com.stripe.android.paymentsheet.injection;

public final class y0 {
  private y0() {
  }

  /** The same job as ModuleDependencyFactory.provideDependency, which it calls. */
  public static com.stripe.android.paymentsheet.t.a a(x0 module) {
    return ModuleDependencyFactory.provideDependency(module);
  }
}
