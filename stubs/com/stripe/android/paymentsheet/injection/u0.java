package com.stripe.android.paymentsheet.injection;

import java.util.Set;

public final class u0 {
  private u0() {
  }

  public static final class a_4 {
    private a_4() {
    }

    public static com.stripe.android.paymentsheet.analytics.c.a a() {
      return new com.stripe.android.paymentsheet.analytics.c.a();
    }

    public static Set<String> b() {
      return new java.util.HashSet<>();
    }
  }
}
