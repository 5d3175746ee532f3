package com.stripe.android.paymentsheet.injection;

import android.app.Application;

public abstract class t0 {
  public abstract void a(com.stripe.android.paymentsheet.y.d factory);

  public abstract void b(com.stripe.android.paymentsheet.forms.e.a factory);

  public interface a {
    a a(Application application);

    a e(String publishableKey);

    t0 build();
  }
}
