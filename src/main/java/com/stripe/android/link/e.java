package com.stripe.android.link;

public final class e {
  // Sets the injected instance on the target.
  public static void a(d.a target, d value) {
    // Overwrites any value set before; a null value is stored unchanged.
    target.b = value;
  }
}
