package com.stripe.android.paymentsheet.flowcontroller;

import androidx.lifecycle.ViewModelStoreOwner;
import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class t {
  private t() {
  }

  public static Factory<v> a(Provider<ViewModelStoreOwner> viewModelStoreOwner) {
    return StandIn.factory(v::new, viewModelStoreOwner);
  }
}
