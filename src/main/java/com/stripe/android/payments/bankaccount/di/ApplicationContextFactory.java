/*
 * Supplies a Context for Dagger by passing the Application to b.a.b. It rejects a null result, so
 * callers never receive a null Context.
 */
package com.stripe.android.payments.bankaccount.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public ApplicationContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(applicationProvider.get());
  }

  public static Context provideContext(Application application) {
    // checkNotNullFromProvides throws a NullPointerException when b.a.b returns null. The failure
    // then happens here, at injection time, and not later where the context is used.
    return Preconditions.checkNotNullFromProvides(b.a.b(application));
  }
}
