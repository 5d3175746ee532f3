package com.dalratix.docv.capturesdk;

/** Re-exports the R string ids as plain constants for callers. */
public final class PermissionTexts {
  public static final int title = R.string.docv_permission_title;
  public static final int message = R.string.docv_permission_message;
  public static final int dalratix_powered_by = R.string.dalratix_powered_by;
  public static final int license_card_ratio = R.string.license_card_ratio;
  public static final int passport_card_ratio = R.string.passport_card_ratio;
  public static final int selfie_card_ratio = R.string.selfie_card_ratio;
  public static final int rotated_card_ratio = R.string.rotated_card_ratio;
}
