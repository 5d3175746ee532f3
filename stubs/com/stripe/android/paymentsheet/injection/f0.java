package com.stripe.android.paymentsheet.injection;

public interface f0 {
  com.stripe.android.paymentsheet.forms.e a();

  interface a {
    a a(com.stripe.android.paymentsheet.paymentdatacollection.a paymentDataCollection);

    a b(kotlinx.coroutines.flow.Flow<Boolean> validationFlow);

    f0 build();
  }
}
