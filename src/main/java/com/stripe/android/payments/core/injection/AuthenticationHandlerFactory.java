/*
 * Produces the h object for Dagger by delegating to a0.c. It gathers a context, a request object,
 * a live-mode flag, an I/O context, a work context, a header map, a connection, an API client, a
 * string supplier, a string set and a logging flag. get() reads all eleven providers in field
 * order, then calls provideAuthenticationHandler, which forwards them with the module and rejects
 * a null result. The only state is the module and the providers. Caching, if any, comes from the
 * bindings that supply them.
 */
package com.stripe.android.payments.core.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class AuthenticationHandlerFactory
    implements Factory<com.stripe.android.payments.core.authentication.h> {
  /**
   * The module instance is passed into every call, and its method c decides how h is actually
   * built.
   */
  private final a0 module;

  private final Provider<Context> contextProvider;

  private final Provider<com.stripe.android.networking.p> apiRequestProvider;

  /**
   * Like enableLoggingProvider, this flag is unboxed when passed on. A null from either provider
   * throws a NullPointerException inside get.
   */
  private final Provider<Boolean> isLiveModeProvider;

  /**
   * Two separate CoroutineContext providers are kept. Their order matters: ioContext is passed
   * before workContext, and swapping them would still compile.
   */
  private final Provider<CoroutineContext> ioContextProvider;

  private final Provider<CoroutineContext> workContextProvider;

  private final Provider<Map<String, String>> headersProvider;

  private final Provider<com.stripe.android.core.networking.k> connectionProvider;

  private final Provider<com.stripe.android.networking.k> apiClientProvider;

  private final Provider<Function0<String>> publishableKeyProvider;

  private final Provider<Set<String>> supportedBrandsProvider;

  private final Provider<Boolean> enableLoggingProvider;

  public AuthenticationHandlerFactory(a0 module, Provider<Context> contextProvider,
      Provider<com.stripe.android.networking.p> apiRequestProvider, Provider<Boolean> isLiveModeProvider,
      Provider<CoroutineContext> ioContextProvider, Provider<CoroutineContext> workContextProvider,
      Provider<Map<String, String>> headersProvider,
      Provider<com.stripe.android.core.networking.k> connectionProvider,
      Provider<com.stripe.android.networking.k> apiClientProvider,
      Provider<Function0<String>> publishableKeyProvider,
      Provider<Set<String>> supportedBrandsProvider, Provider<Boolean> enableLoggingProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiRequestProvider = apiRequestProvider;
    this.isLiveModeProvider = isLiveModeProvider;
    this.ioContextProvider = ioContextProvider;
    this.workContextProvider = workContextProvider;
    this.headersProvider = headersProvider;
    this.connectionProvider = connectionProvider;
    this.apiClientProvider = apiClientProvider;
    this.publishableKeyProvider = publishableKeyProvider;
    this.supportedBrandsProvider = supportedBrandsProvider;
    this.enableLoggingProvider = enableLoggingProvider;
  }

  public static AuthenticationHandlerFactory create(a0 module,
      Provider<Context> contextProvider, Provider<com.stripe.android.networking.p> apiRequestProvider,
      Provider<Boolean> isLiveModeProvider, Provider<CoroutineContext> ioContextProvider,
      Provider<CoroutineContext> workContextProvider, Provider<Map<String, String>> headersProvider,
      Provider<com.stripe.android.core.networking.k> connectionProvider,
      Provider<com.stripe.android.networking.k> apiClientProvider,
      Provider<Function0<String>> publishableKeyProvider, Provider<Set<String>> supportedBrandsProvider,
      Provider<Boolean> enableLoggingProvider) {
    // This is a static alias for the constructor. With twelve parameters, several of which share a
    // type, only the order tells the two Boolean providers and the two CoroutineContext providers
    // apart.
    return new AuthenticationHandlerFactory(module, contextProvider, apiRequestProvider, isLiveModeProvider, ioContextProvider, workContextProvider, headersProvider, connectionProvider, apiClientProvider, publishableKeyProvider, supportedBrandsProvider, enableLoggingProvider);
  }

  public static com.stripe.android.payments.core.authentication.h provideAuthenticationHandler(a0 instance,
      Context context, com.stripe.android.networking.p apiRequestParam, boolean isLiveMode,
      CoroutineContext ioContext, CoroutineContext workContext, Map<String, String> headers,
      com.stripe.android.core.networking.k connection, com.stripe.android.networking.k apiClient,
      Function0<String> password, Set<String> supportedCardBrands, boolean enableLogging) {
    // The publishable key supplier arrives under the name password and is passed unchanged to
    // a0.c. A null return from c becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.c(context, apiRequestParam, isLiveMode, ioContext, workContext, headers, connection, apiClient, password, supportedCardBrands, enableLogging));
  }

  @Override
  public com.stripe.android.payments.core.authentication.h get() {
    // Each call re-reads every provider, so a new h is produced whenever a0.c builds one.
    return provideAuthenticationHandler(module, contextProvider.get(), apiRequestProvider.get(), isLiveModeProvider.get(), ioContextProvider.get(), workContextProvider.get(), headersProvider.get(), connectionProvider.get(), apiClientProvider.get(), publishableKeyProvider.get(), supportedBrandsProvider.get(), enableLoggingProvider.get());
  }
}
