package com.stripe.android.payments.core.injection;

import android.content.Context;
import java.util.Set;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public interface z {
  void a(com.stripe.android.payments.paymentlauncher.g.b paymentLauncher);

  com.stripe.android.payments.core.authentication.h b();

  interface a {
    a a(Context context);

    a b(boolean enableLogging);

    a c(Function0<String> publishableKeyProvider);

    a d(Set<String> productUsage);

    a e(Function0<String> stripeAccountIdProvider);

    a f(com.stripe.android.networking.p apiRepository);

    a g(com.stripe.android.networking.k requestFactory);

    a h(CoroutineContext uiContext);

    a i(CoroutineContext workContext);

    z build();
  }
}
