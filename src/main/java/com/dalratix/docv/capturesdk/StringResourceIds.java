/*
 * Two literal string resource ids that callers copy in at compile time.
 */
package com.dalratix.docv.capturesdk;

public final class StringResourceIds {
  public static final int stringIdA = 2132018457;

  public static final int stringIdB = 2132018470;
}
