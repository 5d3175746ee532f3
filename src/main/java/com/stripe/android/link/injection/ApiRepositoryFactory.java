/*
 * Supplies a com.stripe.android.repository.a to the dependency graph by reading one value from
 * each of its two providers and passing both to s.a_4.a. Both providers are read again on every
 * get(), so this factory caches nothing; DaggerLinkComponent wraps it in DoubleCheck to share a
 * single instance per component.
 */
package com.stripe.android.link.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class ApiRepositoryFactory implements Factory<com.stripe.android.repository.a> {
  private final Provider<com.stripe.android.core.d> loggerProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public ApiRepositoryFactory(Provider<com.stripe.android.core.d> loggerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.loggerProvider = loggerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public com.stripe.android.repository.a get() {
    return provideRepository(loggerProvider.get(), coroutineContextProvider.get());
  }

  public static ApiRepositoryFactory create(Provider<com.stripe.android.core.d> loggerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new ApiRepositoryFactory(loggerProvider, coroutineContextProvider);
  }

  public static com.stripe.android.repository.a provideRepository(
      com.stripe.android.core.d logger, CoroutineContext coroutineContext) {
    // checkNotNullFromProvides throws NullPointerException if s.a_4.a returns null, so get() never
    // yields null.
    return Preconditions.checkNotNullFromProvides(s.a_4.a(logger, coroutineContext));
  }
}
