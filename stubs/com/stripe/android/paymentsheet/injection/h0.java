package com.stripe.android.paymentsheet.injection;

import android.content.Context;
import java.util.Set;

public abstract class h0 {
  public abstract void a(com.stripe.android.paymentsheet.o.b instance);

  public abstract void b(com.stripe.android.paymentsheet.forms.e.a instance);

  public interface a {
    a a(Context context);

    a d(Set<String> strings);

    h0 build();
  }
}
