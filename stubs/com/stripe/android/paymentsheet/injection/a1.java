package com.stripe.android.paymentsheet.injection;

public interface a1 {
  com.stripe.android.paymentsheet.y a();

  interface a {
    a a(x0 paymentSheetModule);

    a b(androidx.lifecycle.s0 savedStateHandle);

    a1 build();
  }
}
