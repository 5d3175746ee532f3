package com.stripe.android.payments.core.injection;

import android.content.Context;
import com.stripe.android.StandIn;
import java.util.Map;
import java.util.Set;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public class a0 extends StandIn {
  public a0(Object... args) {
    super(args);
  }

  public com.stripe.android.payments.a a(Context context) {
    return new com.stripe.android.payments.a(context);
  }

  /** Whether the app runs as an instant app. */
  public boolean b(Context context) {
    return context.getPackageManager().isInstantApp();
  }

  public com.stripe.android.payments.core.authentication.h c(Context context, com.stripe.android.networking.p apiRepository,
      boolean isLiveMode, CoroutineContext ioContext, CoroutineContext workContext, Map<String, String> headers,
      com.stripe.android.core.networking.k connection, com.stripe.android.networking.k apiClient,
      Function0<String> publishableKey, Set<String> productUsage, boolean enableLogging) {
    return new com.stripe.android.payments.core.authentication.h(context, apiRepository, isLiveMode, ioContext, workContext,
        headers, connection, apiClient, publishableKey, productUsage, enableLogging);
  }

  /** No extra parameters unless a caller adds some. */
  public Map<String, String> d() {
    return new java.util.HashMap<>();
  }
}
