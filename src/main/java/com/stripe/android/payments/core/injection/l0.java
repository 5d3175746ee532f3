/*
 * Factory for the stripe3ds2.service.a object. It stores three providers, and on every get() it
 * reads the context, logging flag and work context and passes them to j0.a.b. It keeps no result
 * itself, so a caller that wants one object per component must wrap it in DoubleCheck, as the
 * payment component does.
 */
package com.stripe.android.payments.core.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class l0 implements Factory<com.stripe.android.stripe3ds2.service.a> {
  private final Provider<Context> contextProvider;

  private final Provider<Boolean> enableLoggingProvider;

  private final Provider<CoroutineContext> workContextProvider;

  public l0(Provider<Context> contextProvider, Provider<Boolean> enableLoggingProvider,
      Provider<CoroutineContext> workContextProvider) {
    this.contextProvider = contextProvider;
    this.enableLoggingProvider = enableLoggingProvider;
    this.workContextProvider = workContextProvider;
  }

  @Override
  public com.stripe.android.stripe3ds2.service.a get() {
    // booleanValue() unboxes the flag, so a provider that yields a null Boolean throws
    // NullPointerException here.
    return c(contextProvider.get(), enableLoggingProvider.get().booleanValue(), workContextProvider.get());
  }

  public static l0 a(Provider<Context> contextProvider, Provider<Boolean> enableLoggingProvider,
      Provider<CoroutineContext> workContextProvider) {
    return new l0(contextProvider, enableLoggingProvider, workContextProvider);
  }

  public static com.stripe.android.stripe3ds2.service.a c(Context context, boolean enableLogging,
      CoroutineContext workContext) {
    // checkNotNullFromProvides turns a null result into a NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(j0.a.b(context, enableLogging, workContext));
  }
}
