package com.stripe.android.paymentsheet.injection;

import android.content.Context;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class m0 {
  private m0() {
  }

  public static final class a {
    private a() {
    }

    public static String a(Context context) {
      return context.getPackageName();
    }

    /** Logging stays off unless a caller turns it on. */
    public static boolean b() {
      return false;
    }

    public static com.stripe.android.u c(Context context) {
      return new com.stripe.android.u(context);
    }

    public static Function1<com.stripe.android.paymentsheet.q.g, com.stripe.android.paymentsheet.b0> d(
        Context context, CoroutineContext workContext) {
      return config -> new com.stripe.android.paymentsheet.b0(config, context, workContext);
    }

    /** Reads the publishable key from the config each time it is asked. */
    public static Function0<String> e(Provider<com.stripe.android.u> stripe) {
      return () -> stripe.get().publishableKey;
    }

    /** Reads the account id from the config each time it is asked. */
    public static Function0<String> f(Provider<com.stripe.android.u> stripe) {
      return () -> stripe.get().stripeAccountId;
    }
  }
}
