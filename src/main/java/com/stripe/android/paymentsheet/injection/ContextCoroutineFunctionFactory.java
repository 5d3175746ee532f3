/*
 * Supplies a Function1 from q.g to b0, built by m0.a.d from a Context and a CoroutineContext. get
 * reads both providers and passes their values to provideFunction, which throws
 * NullPointerException if the result is null. The component wraps this factory in DoubleCheck, so
 * there the function is built only once.
 */
package com.stripe.android.paymentsheet.injection;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class ContextCoroutineFunctionFactory
    implements Factory<Function1<com.stripe.android.paymentsheet.q.g, com.stripe.android.paymentsheet.b0>> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public ContextCoroutineFunctionFactory(Provider<Context> contextProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.contextProvider = contextProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public Function1<com.stripe.android.paymentsheet.q.g, com.stripe.android.paymentsheet.b0> get() {
    // Both providers are read again on every get, so caching is left to whoever wraps this
    // factory.
    return provideFunction(contextProvider.get(), coroutineContextProvider.get());
  }

  public static ContextCoroutineFunctionFactory create(Provider<Context> contextProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new ContextCoroutineFunctionFactory(contextProvider, coroutineContextProvider);
  }

  public static Function1<com.stripe.android.paymentsheet.q.g, com.stripe.android.paymentsheet.b0> provideFunction(
      Context context, CoroutineContext coroutineContext) {
    // checkNotNullFromProvides throws NullPointerException on a null result instead of returning
    // it.
    return Preconditions.checkNotNullFromProvides(m0.a.d(context, coroutineContext));
  }
}
