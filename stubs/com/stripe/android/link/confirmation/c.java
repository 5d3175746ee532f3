package com.stripe.android.link.confirmation;

import com.stripe.android.StandIn;
import javax.inject.Provider;

public final class c {
  private c() {
  }

  public static dagger.internal.e<b> a(Provider<com.stripe.android.payments.paymentlauncher.k> launcherFactory,
      Provider<kotlin.jvm.functions.a<String>> publishableKey, Provider<kotlin.jvm.functions.a<String>> stripeAccountId) {
    return StandIn.factory(b::new, launcherFactory, publishableKey, stripeAccountId);
  }
}
