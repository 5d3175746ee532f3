package com.stripe.android.paymentsheet.injection;

import android.app.Application;
import androidx.lifecycle.SavedStateHandle;

public interface l0 {
  com.stripe.android.paymentsheet.o a();

  interface a {
    a a(Application application);

    a b(SavedStateHandle savedStateHandle);

    a c(com.stripe.android.paymentsheet.h.a paymentSheetHandle);

    l0 build();
  }
}
