package com.stripe.android.paymentsheet.flowcontroller;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class u {
  private u() {
  }

  /** The view model's own scope. */
  public static Factory<CoroutineScope> a(Provider<v> viewModel) {
    return () -> viewModel.get().scope;
  }
}
