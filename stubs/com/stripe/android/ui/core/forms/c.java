package com.stripe.android.ui.core.forms;

import com.stripe.android.StandIn;

public class c extends StandIn {
  public c(Object... args) {
    super(args);
  }
}
