package com.stripe.android.financialconnections.features.institutionpicker;

public interface d {
  e a();

  interface a {
    a a(c args);

    d build();
  }
}
