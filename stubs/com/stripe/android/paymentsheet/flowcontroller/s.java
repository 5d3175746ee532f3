package com.stripe.android.paymentsheet.flowcontroller;

import android.content.Context;
import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class s {
  private s() {
  }

  public static Factory<com.stripe.android.uicore.image.g> a(Provider<Context> context) {
    return StandIn.factory(com.stripe.android.uicore.image.g::new, context);
  }
}
