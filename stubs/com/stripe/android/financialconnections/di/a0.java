package com.stripe.android.financialconnections.di;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class a0 {
  private a0() {
  }

  public static Factory<String> a(Provider<Application> application) {
    return () -> application.get().getPackageName();
  }
}
