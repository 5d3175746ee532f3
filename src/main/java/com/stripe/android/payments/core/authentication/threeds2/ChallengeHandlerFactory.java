/*
 * Builds objects of type a for Dagger from six dependencies: a request object, a connection
 * manager, an API client, a request executor, an analytics factory and a coroutine context. get()
 * reads each provider once per call and passes the values in order to newInstance, which calls a's
 * constructor. The factory keeps no other state, so sharing between built objects depends only on
 * the providers' own bindings.
 */
package com.stripe.android.payments.core.authentication.threeds2;

import com.stripe.android.core.networking.t;
import com.stripe.android.networking.p;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class ChallengeHandlerFactory implements Factory<a> {
  private final Provider<p> apiRequestProvider;

  private final Provider<com.stripe.android.core.networking.c> connectionManagerProvider;

  private final Provider<com.stripe.android.networking.k> apiClientProvider;

  private final Provider<t> requestExecutorProvider;

  private final Provider<com.stripe.android.core.d> analyticsProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public ChallengeHandlerFactory(Provider<p> apiRequestProvider,
      Provider<com.stripe.android.core.networking.c> connectionManagerProvider,
      Provider<com.stripe.android.networking.k> apiClientProvider,
      Provider<t> requestExecutorProvider, Provider<com.stripe.android.core.d> analyticsProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.apiRequestProvider = apiRequestProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.analyticsProvider = analyticsProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public a get() {
    // A new object is constructed on every call. If any provider throws, the providers after it in
    // field order are not queried.
    return newInstance(apiRequestProvider.get(), connectionManagerProvider.get(), apiClientProvider.get(), requestExecutorProvider.get(), analyticsProvider.get(), coroutineContextProvider.get());
  }

  public static ChallengeHandlerFactory create(Provider<p> apiRequestProvider,
      Provider<com.stripe.android.core.networking.c> connectionManagerProvider,
      Provider<com.stripe.android.networking.k> apiClientProvider,
      Provider<t> requestExecutorProvider, Provider<com.stripe.android.core.d> analyticsProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    // This is only a static alias for the constructor. It performs no validation of the providers.
    return new ChallengeHandlerFactory(apiRequestProvider, connectionManagerProvider, apiClientProvider, requestExecutorProvider, analyticsProvider, coroutineContextProvider);
  }

  public static a newInstance(p apiRequest,
      com.stripe.android.core.networking.c connectionManager, com.stripe.android.networking.k apiClient,
      t requestExecutor, com.stripe.android.core.d analyticsRequestFactory,
      CoroutineContext coroutineContext) {
    // The argument order must match a's constructor. The parameter types are all distinct, so a
    // misordered call fails to compile.
    return new a(apiRequest, connectionManager, apiClient, requestExecutor, analyticsRequestFactory, coroutineContext);
  }
}
