package com.stripe.android.financialconnections.features.reset;

public interface c {
  d a();

  interface a {
    a a(b args);

    c build();
  }
}
