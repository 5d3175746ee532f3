package com.stripe.android.paymentsheet.injection;

import android.app.Application;

public interface l0 {
  com.stripe.android.paymentsheet.o a();

  interface a {
    a a(Application application);

    a b(androidx.lifecycle.s0 savedStateHandle);

    a c(com.stripe.android.paymentsheet.h.a paymentSheetHandle);

    l0 build();
  }
}
