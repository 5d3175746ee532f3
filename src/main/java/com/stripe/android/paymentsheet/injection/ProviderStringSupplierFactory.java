/*
 * Supplies a Function0<String> built by m0.a.f from a Provider of u, and throws
 * NullPointerException if the result is null. The provider itself is passed on rather than a value
 * from it, so no u is requested when the supplier is made.
 */
package com.stripe.android.paymentsheet.injection;

import com.stripe.android.u;

import dagger.internal.Factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class ProviderStringSupplierFactory implements Factory<Function0<String>> {
  private final Provider<u> stripeProvider;

  public ProviderStringSupplierFactory(Provider<u> stripeProvider) {
    this.stripeProvider = stripeProvider;
  }

  @Override
  public Function0<String> get() {
    // Returns a new supplier on every get, because the component does not wrap this factory in
    // DoubleCheck.
    return provideStringSupplier(stripeProvider);
  }

  public static ProviderStringSupplierFactory create(Provider<u> stripeProvider) {
    return new ProviderStringSupplierFactory(stripeProvider);
  }

  public static Function0<String> provideStringSupplier(Provider<u> stripeProvider) {
    return Preconditions.checkNotNullFromProvides(m0.a.f(stripeProvider));
  }
}
