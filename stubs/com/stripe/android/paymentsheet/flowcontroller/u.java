package com.stripe.android.paymentsheet.flowcontroller;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class u {
  private u() {
  }

  /** The view model's own scope. */
  public static Factory<kotlinx.coroutines.r0> a(Provider<v> viewModel) {
    return () -> viewModel.get().scope;
  }
}
