/*
 * Dagger factory for h, which takes eleven dependencies: context, product-usage set, publishable
 * key and account id suppliers, logging flag, I/O and UI coroutine contexts, Stripe API, HTTP
 * client, request factory and address repository. Each get() pulls one value from every stored
 * provider and calls the static c(), which passes them to the h constructor in the same order. The
 * static a() just stores the providers.
 */
package com.stripe.android.link;

import android.content.Context;

import com.stripe.android.networking.p;

import dagger.internal.Factory;
import java.util.Set;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class i implements Factory<h> {
  private final Provider<Context> a;

  private final Provider<Set<String>> b;

  private final Provider<Function0<String>> c;

  private final Provider<Function0<String>> d;

  /**
   * The logging flag is provided boxed, and get() unboxes it with booleanValue(), so a provider
   * that returned null would throw NullPointerException there.
   */
  private final Provider<Boolean> e;

  private final Provider<CoroutineContext> f;

  private final Provider<CoroutineContext> g;

  private final Provider<com.stripe.android.networking.k> h;

  private final Provider<com.stripe.android.core.networking.c> i;

  private final Provider<p> j;

  private final Provider<com.stripe.android.ui.core.forms.resources.g<com.stripe.android.uicore.address.a>> k;

  public i(Provider<Context> contextProvider,
      Provider<Set<String>> productUsageProvider,
      Provider<Function0<String>> publishableKeyProvider,
      Provider<Function0<String>> stripeAccountIdProvider, Provider<Boolean> enableLoggingProvider,
      Provider<CoroutineContext> ioContextProvider, Provider<CoroutineContext> uiContextProvider,
      Provider<com.stripe.android.networking.k> stripeApiProvider,
      Provider<com.stripe.android.core.networking.c> httpClientProvider,
      Provider<p> requestFactoryProvider,
      Provider<com.stripe.android.ui.core.forms.resources.g<com.stripe.android.uicore.address.a>> addressRepositoryProvider
      ) {
    this.a = contextProvider;
    this.b = productUsageProvider;
    this.c = publishableKeyProvider;
    this.d = stripeAccountIdProvider;
    this.e = enableLoggingProvider;
    this.f = ioContextProvider;
    this.g = uiContextProvider;
    this.h = stripeApiProvider;
    this.i = httpClientProvider;
    this.j = requestFactoryProvider;
    this.k = addressRepositoryProvider;
  }

  @Override
  public h get() {
    // Provider order must match the parameter order of c() and of the h constructor; neighbours
    // share types (two Function0<String>, two CoroutineContext), so a swap would still compile but
    // mix up the values.
    return c(a.get(), b.get(), c.get(), d.get(), e.get().booleanValue(), f.get(), g.get(), h.get(), i.get(), j.get(), k.get());
  }

  public static i a(Provider<Context> contextProvider,
      Provider<Set<String>> productUsageProvider,
      Provider<Function0<String>> publishableKeyProvider,
      Provider<Function0<String>> stripeAccountIdProvider, Provider<Boolean> enableLoggingProvider,
      Provider<CoroutineContext> ioContextProvider, Provider<CoroutineContext> uiContextProvider,
      Provider<com.stripe.android.networking.k> stripeApiProvider,
      Provider<com.stripe.android.core.networking.c> httpClientProvider,
      Provider<p> requestFactoryProvider,
      Provider<com.stripe.android.ui.core.forms.resources.g<com.stripe.android.uicore.address.a>> addressRepositoryProvider
      ) {
    return new i(contextProvider, productUsageProvider, publishableKeyProvider, stripeAccountIdProvider, enableLoggingProvider, ioContextProvider, uiContextProvider, stripeApiProvider, httpClientProvider, requestFactoryProvider, addressRepositoryProvider);
  }

  /**
   * Builds h directly from values already in hand, skipping providers; get() routes through it, so
   * a change to the constructor call only has to be made here.
   */
  public static h c(Context context, Set<String> productUsage,
      Function0<String> publishableKey, Function0<String> stripeAccountId,
      boolean enableLogging, CoroutineContext ioContext, CoroutineContext uiContext, com.stripe.android.networking.k stripeApi,
      com.stripe.android.core.networking.c httpClient, p requestFactory,
      com.stripe.android.ui.core.forms.resources.g<com.stripe.android.uicore.address.a> addressRepository) {
    return new h(context, productUsage, publishableKey, stripeAccountId, enableLogging, ioContext, uiContext, stripeApi, httpClient, requestFactory, addressRepository);
  }
}
