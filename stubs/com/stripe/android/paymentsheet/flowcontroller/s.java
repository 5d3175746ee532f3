package com.stripe.android.paymentsheet.flowcontroller;

import android.content.Context;
import com.stripe.android.StandIn;
import javax.inject.Provider;

public final class s {
  private s() {
  }

  public static dagger.internal.e<com.stripe.android.uicore.image.g> a(Provider<Context> context) {
    return StandIn.factory(com.stripe.android.uicore.image.g::new, context);
  }
}
