package com.stripe.android.payments.bankaccount.di;

import dagger.internal.Factory;

public final class e {
  private e() {
  }

  /** Logging stays off unless a caller turns it on. */
  public static Factory<Boolean> a() {
    return () -> false;
  }
}
