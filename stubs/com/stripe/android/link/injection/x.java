package com.stripe.android.link.injection;

public interface x {
  com.stripe.android.link.ui.paymentmethod.b a();

  com.stripe.android.link.ui.cardedit.b b();

  com.stripe.android.link.ui.wallet.k c();

  interface a {
    a a(com.stripe.android.link.model.c sessionInfo);

    x build();
  }
}
