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

  // The named dimens the code reads; public.xml pins them at the values above.
  public static final int document_region_ratio = R.dimen.document_region_ratio;
  public static final int card_corner_radius = R.dimen.card_corner_radius;
  public static final int card_stroke_width = R.dimen.card_stroke_width;
  public static final int selfie_region_ratio = R.dimen.selfie_region_ratio;
}
