package com.dalratix.docv.capturesdk;

/**
 * These four values are consecutive, but they are inlined constants. Recompile dependents after
 * changing any of them.
 */
public final class LayoutResourceIds {
  public static final int layoutIdA = 2131427405;

  public static final int layoutIdB = 2131427406;

  public static final int layoutIdC = 2131427407;

  public static final int layoutIdD = 2131427408;

  // The named integers the code reads; public.xml pins them at the values above.
  public static final int strokeColorError = R.integer.strokeColorError;
  public static final int strokeColorNotInArea = R.integer.strokeColorNotInArea;
  public static final int strokeColorSuccess = R.integer.strokeColorSuccess;
  public static final int strokeWidth = R.integer.strokeWidth;
}
