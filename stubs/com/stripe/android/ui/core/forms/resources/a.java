package com.stripe.android.ui.core.forms.resources;

import com.stripe.android.StandIn;

public class a extends StandIn implements g {
  public a(Object... args) {
    super(args);
  }
}
