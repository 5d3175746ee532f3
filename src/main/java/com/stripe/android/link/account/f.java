/*
 * Dagger factory for e, which needs four dependencies: the h.b args, a link repository, an account
 * a and an analytics tracker. get() pulls one value from each stored provider in that order and
 * hands them to the static c(), which calls the e constructor. The static a() only wraps the four
 * providers in a new factory.
 */
package com.stripe.android.link.account;

import com.stripe.android.link.h;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class f implements Factory<e> {
  private final Provider<h.b> a;

  private final Provider<com.stripe.android.link.repositories.c> b;

  private final Provider<a> c;

  private final Provider<com.stripe.android.link.analytics.d> d;

  public f(Provider<h.b> argsProvider,
      Provider<com.stripe.android.link.repositories.c> linkRepositoryProvider,
      Provider<a> accountManagerProvider,
      Provider<com.stripe.android.link.analytics.d> analyticsTrackerProvider) {
    this.a = argsProvider;
    this.b = linkRepositoryProvider;
    this.c = accountManagerProvider;
    this.d = analyticsTrackerProvider;
  }

  @Override
  public e get() {
    return c(a.get(), b.get(), c.get(), d.get());
  }

  /**
   * Stores the providers without calling any of them, so nothing is resolved until get() runs.
   */
  public static f a(Provider<h.b> argsProvider,
      Provider<com.stripe.android.link.repositories.c> linkRepositoryProvider,
      Provider<a> accountManagerProvider,
      Provider<com.stripe.android.link.analytics.d> analyticsTrackerProvider) {
    return new f(argsProvider, linkRepositoryProvider, accountManagerProvider, analyticsTrackerProvider);
  }

  public static e c(h.b args,
      com.stripe.android.link.repositories.c linkRepository, a accountManager,
      com.stripe.android.link.analytics.d analyticsTracker) {
    return new e(args, linkRepository, accountManager, analyticsTracker);
  }
}
