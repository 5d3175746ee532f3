package com.stripe.android.financialconnections.features.accountpicker;

import com.stripe.android.StandIn;

public class e extends StandIn {
  public e(Object... args) {
    super(args);
  }
}
