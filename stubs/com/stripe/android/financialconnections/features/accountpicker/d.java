package com.stripe.android.financialconnections.features.accountpicker;

public interface d {
  e a();

  interface a {
    a a(b args);

    d build();
  }
}
