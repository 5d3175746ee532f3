/*
 * Provides the header map returned by a0.d for injection, and fails fast on a null map.
 */
package com.stripe.android.payments.core.injection;

import dagger.internal.Preconditions;

import java.util.Map;

public final class HeadersMapFactory implements dagger.internal.Factory<Map<String, String>> {
  private final a0 module;

  public HeadersMapFactory(a0 module) {
    this.module = module;
  }

  public static HeadersMapFactory create(a0 module) {
    return new HeadersMapFactory(module);
  }

  public static Map<String, String> provideHeaders(a0 instance) {
    // The map is fetched again on every call. Any caching belongs to a0.d.
    return Preconditions.checkNotNullFromProvides(instance.d());
  }

  @Override
  public Map<String, String> get() {
    return provideHeaders(module);
  }
}
