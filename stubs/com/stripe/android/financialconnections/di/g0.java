package com.stripe.android.financialconnections.di;

import android.app.Application;

public interface g0 {
  com.stripe.android.financialconnections.presentation.d a();

  com.stripe.android.financialconnections.features.partnerauth.d.a b();

  com.stripe.android.financialconnections.features.attachpayment.c.a c();

  com.stripe.android.financialconnections.features.manualentry.f.a d();

  com.stripe.android.financialconnections.features.accountpicker.d.a e();

  com.stripe.android.financialconnections.features.reset.c.a f();

  com.stripe.android.financialconnections.features.institutionpicker.d.a g();

  com.stripe.android.financialconnections.features.consent.f.a h();

  com.stripe.android.financialconnections.features.manualentrysuccess.d.a i();

  void j(com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity activity);

  com.stripe.android.financialconnections.features.success.d.a k();

  interface a {
    a a(Application application);

    a b(com.stripe.android.financialconnections.a.b analyticsSink);

    a c(com.stripe.android.financialconnections.model.v initialArgs);

    a d(com.stripe.android.financialconnections.presentation.b presenterArgs);

    g0 build();
  }
}
