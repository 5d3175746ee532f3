package com.stripe.android.financialconnections.di;

public final class b0 {
  private b0() {
  }

  /** Logging stays off unless a caller turns it on. */
  public static dagger.internal.e<Boolean> a() {
    return () -> false;
  }
}
