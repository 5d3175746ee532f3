package com.stripe.android.payments.bankaccount.di;

public final class e {
  private e() {
  }

  /** Logging stays off unless a caller turns it on. */
  public static dagger.internal.e<Boolean> a() {
    return () -> false;
  }
}
