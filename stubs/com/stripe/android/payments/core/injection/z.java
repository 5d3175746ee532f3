package com.stripe.android.payments.core.injection;

import android.content.Context;
import java.util.Set;

public interface z {
  void a(com.stripe.android.payments.paymentlauncher.g.b paymentLauncher);

  com.stripe.android.payments.core.authentication.h b();

  interface a {
    a a(Context context);

    a b(boolean enableLogging);

    a c(kotlin.jvm.functions.a<String> publishableKeyProvider);

    a d(Set<String> productUsage);

    a e(kotlin.jvm.functions.a<String> stripeAccountIdProvider);

    a f(com.stripe.android.networking.p apiRepository);

    a g(com.stripe.android.networking.k requestFactory);

    a h(kotlin.coroutines.g uiContext);

    a i(kotlin.coroutines.g workContext);

    z build();
  }
}
