package com.stripe.android.link.injection;

import android.content.Context;
import java.util.Set;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public abstract class v {
  public abstract com.stripe.android.link.h.b a();

  public abstract com.stripe.android.link.account.e c();

  public abstract u.a d();

  public abstract com.stripe.android.link.analytics.d e();

  public abstract void f(com.stripe.android.link.ui.inline.a.a_2 target);

  public abstract void g(com.stripe.android.link.ui.verification.c.a target);

  public interface a {
    a a(Context context);

    a b(boolean enableLogging);

    a c(Function0<String> publishableKey);

    a d(Set<String> productUsage);

    a e(Function0<String> stripeAccountId);

    a f(com.stripe.android.networking.p requestFactory);

    a g(com.stripe.android.networking.k stripeApi);

    a h(CoroutineContext uiContext);

    a i(CoroutineContext ioContext);

    a j(com.stripe.android.core.networking.c httpClient);

    a k(com.stripe.android.link.h.b args);

    a l(com.stripe.android.ui.core.forms.resources.g<com.stripe.android.uicore.address.a> addressRepository);

    v build();
  }
}
