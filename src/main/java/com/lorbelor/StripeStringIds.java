/*
 * One literal string resource id that callers copy in at compile time.
 */
package com.lorbelor;

public final class StripeStringIds {
  public static final int stringId = 2132017701;
}
