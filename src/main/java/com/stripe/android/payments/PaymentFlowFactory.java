/*
 * Builds j objects for Dagger injection. Each get() call draws the same five kinds of value as the
 * coordinator factory beside it: a context, a string supplier, a request object, analytics and a
 * coroutine context. It passes them to j's constructor through newInstance. The factory itself
 * keeps no state beyond the providers.
 */
package com.stripe.android.payments;

import android.content.Context;

import com.stripe.android.networking.p;

import javax.inject.Provider;

public final class PaymentFlowFactory implements dagger.internal.Factory<j> {
  private final Provider<Context> contextProvider;

  private final Provider<kotlin.jvm.functions.Function0<String>> argsProvider;

  private final Provider<p> apiRequestProvider;

  private final Provider<com.stripe.android.core.d> analyticsProvider;

  private final Provider<kotlin.coroutines.CoroutineContext> coroutineContextProvider;

  public PaymentFlowFactory(
      Provider<Context> contextProvider, Provider<kotlin.jvm.functions.Function0<String>> argsProvider,
      Provider<p> apiRequestProvider, Provider<com.stripe.android.core.d> analyticsProvider,
      Provider<kotlin.coroutines.CoroutineContext> coroutineContextProvider) {
    this.contextProvider = contextProvider;
    this.argsProvider = argsProvider;
    this.apiRequestProvider = apiRequestProvider;
    this.analyticsProvider = analyticsProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  public static PaymentFlowFactory create(
      Provider<Context> contextProvider, Provider<kotlin.jvm.functions.Function0<String>> argsProvider,
      Provider<p> apiRequestProvider, Provider<com.stripe.android.core.d> analyticsProvider,
      Provider<kotlin.coroutines.CoroutineContext> coroutineContextProvider) {
    // This only wraps the constructor. Passing the providers in the wrong order would give j the
    // wrong dependencies, because only the types guard the order.
    return new PaymentFlowFactory(contextProvider, argsProvider, apiRequestProvider, analyticsProvider, coroutineContextProvider);
  }

  public static j newInstance(Context context,
      kotlin.jvm.functions.Function0<String> args, p apiRequest, com.stripe.android.core.d analytics,
      kotlin.coroutines.CoroutineContext coroutineContext) {
    // Argument order follows j's constructor exactly. The two String-related types differ, so
    // swapping context and args would not compile, but the other types are all distinct too.
    return new j(context, args, apiRequest, analytics, coroutineContext);
  }

  @Override
  public j get() {
    // Each call makes a fresh j. Sharing between j objects comes only from providers that cache
    // their values.
    return newInstance(contextProvider.get(), argsProvider.get(), apiRequestProvider.get(), analyticsProvider.get(), coroutineContextProvider.get());
  }
}
