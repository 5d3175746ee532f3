package com.stripe.android.financialconnections.di;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class d0 {
  private d0() {
  }

  /** The app version the sink was made with (its second argument). */
  public static Factory<String> a(Provider<com.stripe.android.financialconnections.a.b> sink) {
    return () -> (String) sink.get().arg(1);
  }
}
