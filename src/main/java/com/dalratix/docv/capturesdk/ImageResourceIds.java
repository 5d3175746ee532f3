package com.dalratix.docv.capturesdk;

/**
 * Static final int values are copied into each use site. Recompile dependents after changing any
 * value.
 */
public final class ImageResourceIds {
  public static final int imageIdA = 2131165405;

  public static final int imageIdB = 2131165955;

  public static final int imageIdC = 2131165956;

  public static final int imageIdD = 2131166069;
}
