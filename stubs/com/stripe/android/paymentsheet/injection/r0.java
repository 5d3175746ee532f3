package com.stripe.android.paymentsheet.injection;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.functions.Function0;

public final class r0 {
  private r0() {
  }

  /** The same job as ResourceStringSupplierFactory. */
  public static Factory<Function0<String>> a(Provider<com.stripe.android.u> stripe) {
    return ResourceStringSupplierFactory.create(stripe);
  }

  public static Function0<String> c(Provider<com.stripe.android.u> stripe) {
    return m0.a.e(stripe);
  }
}
