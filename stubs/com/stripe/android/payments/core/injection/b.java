package com.stripe.android.payments.core.injection;

import android.content.Context;
import dagger.Lazy;
import kotlin.jvm.functions.Function1;

public final class b {
  private b() {
  }

  public static final class a_4 {
    private a_4() {
    }

    public static com.stripe.android.payments.a a(Context context) {
      return new com.stripe.android.payments.a(context);
    }

    /** Starts the authenticator on a host; the authenticator is resolved only when a host comes. */
    public static Function1<com.stripe.android.view.q, com.stripe.android.t> b(
        Lazy<com.stripe.android.payments.core.authentication.a> authenticator,
        com.stripe.android.payments.a configuration) {
      return host -> new com.stripe.android.t(host, authenticator.get(), configuration);
    }

    /** Hands a host's result to the authenticator, resolved only when a host comes. */
    public static Function1<com.stripe.android.view.q, com.stripe.android.y> c(
        Lazy<com.stripe.android.payments.core.authentication.a> authenticator) {
      return host -> new com.stripe.android.y(host, authenticator.get());
    }
  }
}
