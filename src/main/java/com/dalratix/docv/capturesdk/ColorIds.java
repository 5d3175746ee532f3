package com.dalratix.docv.capturesdk;

/** Re-exports the R color ids as plain constants for callers. */
public final class ColorIds {
  public static final int ovalStroke = R.color.ovalStroke;
  public static final int overlayBackground = R.color.overlayBackground;
  public static final int preview_card_stroke = R.color.preview_card_stroke;
}
