package com.stripe.android.ui.core.forms.resources;

import com.stripe.android.StandIn;

public class e extends StandIn {
  public e(Object... args) {
    super(args);
  }
}
