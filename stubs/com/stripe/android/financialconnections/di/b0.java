package com.stripe.android.financialconnections.di;

import dagger.internal.Factory;

public final class b0 {
  private b0() {
  }

  /** Logging stays off unless a caller turns it on. */
  public static Factory<Boolean> a() {
    return () -> false;
  }
}
