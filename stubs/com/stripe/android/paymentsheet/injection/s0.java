package com.stripe.android.paymentsheet.injection;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.functions.Function0;

public final class s0<T extends Function0<String>> implements Factory<T> {
  private final Provider<com.stripe.android.u> stripe;

  private s0(Provider<com.stripe.android.u> stripe) {
    this.stripe = stripe;
  }

  /** The same job as ProviderStringSupplierFactory. */
  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    return (T) ProviderStringSupplierFactory.provideStringSupplier(stripe);
  }

  public static <T extends Function0<String>> s0<T> a(Provider<com.stripe.android.u> stripe) {
    return new s0<>(stripe);
  }
}
