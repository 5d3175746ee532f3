package com.stripe.android.payments.bankaccount.domain;

import com.stripe.android.StandIn;

public class c extends StandIn {
  public c(Object... args) {
    super(args);
  }
}
