/*
 * One literal resource id, copied into callers as a compile-time constant.
 */
package com.dalratix.docv.capturesdk;

public final class RawResourceIds {
  public static final int rawIdA = 2131755008;
}
