package com.stripe.android.paymentsheet.injection;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.functions.Function0;

public final class r0 {
  private r0() {
  }

  /** The same job as ResourceStringSupplierFactory, typed by the binding it is assigned to. */
  @SuppressWarnings("unchecked")
  public static <T extends Function0<String>> Factory<T> a(Provider<com.stripe.android.u> stripe) {
    ResourceStringSupplierFactory factory = ResourceStringSupplierFactory.create(stripe);
    return () -> (T) factory.get();
  }

  public static Function0<String> c(Provider<com.stripe.android.u> stripe) {
    return m0.a.e(stripe);
  }
}
