package com.stripe.android.link;

import com.stripe.android.StandIn;

public class h extends StandIn {
  public h(Object... args) {
    super(args);
  }

  public static class b extends StandIn {
    public b(Object... args) {
      super(args);
    }
  }
}
