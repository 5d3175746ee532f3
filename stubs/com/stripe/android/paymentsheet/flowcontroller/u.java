package com.stripe.android.paymentsheet.flowcontroller;

import javax.inject.Provider;

public final class u {
  private u() {
  }

  /** The view model's own scope. */
  public static dagger.internal.e<kotlinx.coroutines.r0> a(Provider<v> viewModel) {
    return () -> viewModel.get().scope;
  }
}
