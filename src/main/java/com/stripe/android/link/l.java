/*
 * Two int constants, each assigned once in the static initializer.
 */
package com.stripe.android.link;

// Android resource ids.
public final class l {
  public static final int a;

  public static final int b;

  static {
    a = 2130772044;
    b = 2130772045;
  }
}
