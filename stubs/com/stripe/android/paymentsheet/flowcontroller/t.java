package com.stripe.android.paymentsheet.flowcontroller;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class t {
  private t() {
  }

  public static Factory<v> a(Provider<androidx.lifecycle.h1> viewModelStoreOwner) {
    return StandIn.factory(v::new, viewModelStoreOwner);
  }
}
