package com.dalratix.docv.capturesdk;

/** Re-exports the R layout ids as plain constants for callers. */
public final class LayoutIds {
  public static final int uploadFragment = R.layout.upload;
  public static final int scannerBottomLayout = R.layout.scanner_bottom_layout;
  public static final int fragment_preview = R.layout.fragment_preview;
  public static final int layoutPreviewBottom = R.layout.layout_preview_bottom;
}
