package com.stripe.android.paymentsheet.injection;

import androidx.lifecycle.SavedStateHandle;

public interface a1 {
  com.stripe.android.paymentsheet.y a();

  interface a {
    a a(x0 paymentSheetModule);

    a b(SavedStateHandle savedStateHandle);

    a1 build();
  }
}
