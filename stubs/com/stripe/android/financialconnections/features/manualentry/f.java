package com.stripe.android.financialconnections.features.manualentry;

public interface f {
  g a();

  interface a {
    a a(e args);

    f build();
  }
}
