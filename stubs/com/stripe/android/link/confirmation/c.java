package com.stripe.android.link.confirmation;

import com.stripe.android.StandIn;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.functions.Function0;

public final class c {
  private c() {
  }

  public static Factory<b> a(Provider<com.stripe.android.payments.paymentlauncher.k> launcherFactory,
      Provider<Function0<String>> publishableKey, Provider<Function0<String>> stripeAccountId) {
    return StandIn.factory(b::new, launcherFactory, publishableKey, stripeAccountId);
  }
}
