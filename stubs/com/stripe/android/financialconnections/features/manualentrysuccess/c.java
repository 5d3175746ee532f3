package com.stripe.android.financialconnections.features.manualentrysuccess;

import com.stripe.android.StandIn;

public class c extends StandIn {
  public c(Object... args) {
    super(args);
  }
}
