package com.stripe.android.payments.bankaccount.di;

import android.app.Application;
import android.content.Context;
import java.util.Set;
import kotlin.jvm.functions.Function0;

public final class b {
  private b() {
  }

  public static final class a {
    private a() {
    }

    public static Context b(Application application) {
      return application.getApplicationContext();
    }

    /** The publishable key the navigation args were made with (their first argument). */
    public static Function0<String> a(com.stripe.android.payments.bankaccount.navigation.a.a_2 navigationArgs) {
      return () -> (String) navigationArgs.arg(0);
    }

    public static Set<String> d() {
      return java.util.Collections.emptySet();
    }
  }
}
