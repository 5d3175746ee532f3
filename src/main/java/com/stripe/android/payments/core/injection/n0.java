/*
 * Subcomponent contract: its builder needs an Application, a SavedStateHandle and threeds2.i.a
 * args before build(), and a() returns a threeds2.k.
 */
package com.stripe.android.payments.core.injection;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

public interface n0 {
  com.stripe.android.payments.core.authentication.threeds2.k a();

  interface a {
    a a(Application application);

    a b(SavedStateHandle savedStateHandle);

    n0 build();

    a c(com.stripe.android.payments.core.authentication.threeds2.i.a args);
  }
}
