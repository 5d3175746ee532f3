package com.stripe.android.ui.core.forms.resources;

import com.stripe.android.StandIn;

public class c extends StandIn implements g {
  public c(Object... args) {
    super(args);
  }
}
