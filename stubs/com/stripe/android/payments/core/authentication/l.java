package com.stripe.android.payments.core.authentication;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class l {
  private l() {
  }

  public static Factory<k> a(
      Provider<kotlin.jvm.functions.l<com.stripe.android.view.q, com.stripe.android.y>> resultCallback) {
    return StandIn.factory(k::new, resultCallback);
  }
}
