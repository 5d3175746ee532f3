/*
 * Two literal resource ids, inlined into callers as compile-time constants.
 */
package com.dalratix.docv.capturesdk;

public final class IconResourceIds {
  public static final int iconIdA = 2131231300;

  public static final int iconIdB = 2131231746;
}
