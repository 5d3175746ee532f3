package com.stripe.android.payments.bankaccount.ui;

import com.stripe.android.StandIn;

public class b extends StandIn {
  public b(Object... args) {
    super(args);
  }
}
