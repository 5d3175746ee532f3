/*
 * Produces a com.stripe.android.link.h.b from the link configuration: get() reads the
 * configuration provider each time and passes the value to q.a_4.a, caching nothing itself.
 * DaggerLinkComponent wraps this factory in DoubleCheck so that one instance is shared per
 * component.
 */
package com.stripe.android.link.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LinkLoggerFactory implements Factory<com.stripe.android.link.h.b> {
  private final Provider<com.stripe.android.link.b.a> linkConfigurationProvider;

  public LinkLoggerFactory(Provider<com.stripe.android.link.b.a> linkConfigurationProvider) {
    this.linkConfigurationProvider = linkConfigurationProvider;
  }

  @Override
  public com.stripe.android.link.h.b get() {
    return provideLinkLogger(linkConfigurationProvider.get());
  }

  public static LinkLoggerFactory create(Provider<com.stripe.android.link.b.a> linkConfigurationProvider) {
    return new LinkLoggerFactory(linkConfigurationProvider);
  }

  public static com.stripe.android.link.h.b provideLinkLogger(com.stripe.android.link.b.a linkConfiguration) {
    // Throws NullPointerException if q.a_4.a returns null, so a null result never enters the
    // graph.
    return Preconditions.checkNotNullFromProvides(q.a_4.a(linkConfiguration));
  }
}
