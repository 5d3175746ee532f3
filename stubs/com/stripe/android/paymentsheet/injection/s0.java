package com.stripe.android.paymentsheet.injection;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.functions.Function0;

public final class s0 implements Factory<Function0<String>> {
  private final Provider<com.stripe.android.u> stripe;

  private s0(Provider<com.stripe.android.u> stripe) {
    this.stripe = stripe;
  }

  /** The same job as ProviderStringSupplierFactory. */
  @Override
  public Function0<String> get() {
    return ProviderStringSupplierFactory.provideStringSupplier(stripe);
  }

  public static s0 a(Provider<com.stripe.android.u> stripe) {
    return new s0(stripe);
  }
}
