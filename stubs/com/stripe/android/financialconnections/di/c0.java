package com.stripe.android.financialconnections.di;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class c0 {
  private c0() {
  }

  /** The publishable key the sink was made with (its first argument). */
  public static Factory<String> a(Provider<com.stripe.android.financialconnections.a.b> sink) {
    return () -> (String) sink.get().arg(0);
  }
}
