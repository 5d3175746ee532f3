package com.stripe.android.link.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Both inputs are read from their providers on each get(), not when the factory is created.
 */
public final class ApiRepositoryFactory implements Factory<com.stripe.android.repository.a> {
  private final Provider<com.stripe.android.core.d> loggerProvider;

  private final Provider<kotlin.coroutines.g> coroutineContextProvider;

  public ApiRepositoryFactory(Provider<com.stripe.android.core.d> loggerProvider,
      Provider<kotlin.coroutines.g> coroutineContextProvider) {
    this.loggerProvider = loggerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public com.stripe.android.repository.a get() {
    return provideRepository(loggerProvider.get(), coroutineContextProvider.get());
  }

  public static ApiRepositoryFactory create(Provider<com.stripe.android.core.d> loggerProvider,
      Provider<kotlin.coroutines.g> coroutineContextProvider) {
    return new ApiRepositoryFactory(loggerProvider, coroutineContextProvider);
  }

  /**
   * get() delegates here. The static form lets a repository be built from plain values without
   * providers.
   */
  public static com.stripe.android.repository.a provideRepository(
      com.stripe.android.core.d logger, kotlin.coroutines.g coroutineContext) {
    return Preconditions.checkNotNullFromProvides(s.a_4.a(logger, coroutineContext));
  }
}
