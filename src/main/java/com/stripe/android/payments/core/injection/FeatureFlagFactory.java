/*
 * Exposes a Boolean flag computed by a0.b from a Context, for injection.
 */
package com.stripe.android.payments.core.injection;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagFactory implements Factory<Boolean> {
  private final a0 module;

  private final Provider<Context> contextProvider;

  public FeatureFlagFactory(a0 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static FeatureFlagFactory create(a0 module,
      Provider<Context> contextProvider) {
    return new FeatureFlagFactory(module, contextProvider);
  }

  public static boolean provideFeatureEnabled(a0 instance, Context context) {
    // The primitive result is boxed into a Boolean by get(). A value is computed again on every
    // call.
    return instance.b(context);
  }

  @Override
  public Boolean get() {
    // The context is requested fresh each time, so the flag can differ between calls if a0.b
    // depends on context state.
    return provideFeatureEnabled(module, contextProvider.get());
  }
}
