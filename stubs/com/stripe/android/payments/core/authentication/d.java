package com.stripe.android.payments.core.authentication;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.functions.Function1;

public final class d {
  private d() {
  }

  public static Factory<c> a(
      Provider<Function1<com.stripe.android.view.q, com.stripe.android.y>> resultCallback) {
    return StandIn.factory(c::new, resultCallback);
  }
}
