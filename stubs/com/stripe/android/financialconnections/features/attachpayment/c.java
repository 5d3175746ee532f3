package com.stripe.android.financialconnections.features.attachpayment;

public interface c {
  d a();

  interface a {
    a a(b args);

    c build();
  }
}
