package com.stripe.android.payments.bankaccount.domain;

import com.stripe.android.StandIn;

public class b extends StandIn {
  public b(Object... args) {
    super(args);
  }
}
