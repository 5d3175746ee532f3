/*
 * Subcomponent contract: its builder takes isLiveMode and a SavedStateHandle, then a() yields a
 * payment launcher.
 */
package com.stripe.android.payments.core.injection;

import androidx.lifecycle.SavedStateHandle;

public interface g0 {
  com.stripe.android.payments.paymentlauncher.g a();

  interface a {
    a a(boolean isLiveMode);

    a b(SavedStateHandle savedStateHandle);

    g0 build();
  }
}
