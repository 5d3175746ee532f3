package com.stripe.android.financialconnections.features.consent;

public interface f {
  h a();

  interface a {
    a a(d args);

    f build();
  }
}
