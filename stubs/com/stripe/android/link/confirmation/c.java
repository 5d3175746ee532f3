package com.stripe.android.link.confirmation;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class c {
  private c() {
  }

  public static Factory<b> a(Provider<com.stripe.android.payments.paymentlauncher.k> launcherFactory,
      Provider<kotlin.jvm.functions.a<String>> publishableKey, Provider<kotlin.jvm.functions.a<String>> stripeAccountId) {
    return StandIn.factory(b::new, launcherFactory, publishableKey, stripeAccountId);
  }
}
