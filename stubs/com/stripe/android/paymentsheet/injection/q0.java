package com.stripe.android.paymentsheet.injection;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class q0 {
  private q0() {
  }

  /** The same job as ContextCoroutineFunctionFactory, typed by the binding it is assigned to. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <T extends Function1<com.stripe.android.paymentsheet.q.g, com.stripe.android.paymentsheet.b0>>
      Factory<T> a(Provider context, Provider<CoroutineContext> workContext) {
    ContextCoroutineFunctionFactory factory = ContextCoroutineFunctionFactory.create(context, workContext);
    return () -> (T) factory.get();
  }
}
