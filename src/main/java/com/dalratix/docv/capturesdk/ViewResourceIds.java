/*
 * Collects view ids as int constants of two kinds. The lettered fields are fixed literals, so
 * their values stay put whatever ids the build's resource table assigns. The named fields at the
 * end copy R.id entries and follow the build. The literals are declared in name order, yet their
 * values form three disjoint ascending bands: plain names, names ending in 0, and names ending in
 * 1. Each band runs upward from the Lc letters through the single letters, and no two literal
 * fields share a value.
 */
package com.dalratix.docv.capturesdk;

public final class ViewResourceIds {
  /**
   * The Lc plain band ends at viewIdLcZ, one below this value, and viewIdA to viewIdG continue in
   * steps of one.
   */
  public static final int viewIdA = 2131361997;

  /**
   * Continues the band ending in 0 one above viewIdLcZ0; this band rises to viewIdZ0 at
   * 2131363015.
   */
  public static final int viewIdA0 = 2131362428;

  /**
   * Highest literal here and the only single-letter name ending in 1; the other 26 members of that
   * band are viewIdLcA1 to viewIdLcZ1.
   */
  public static final int viewIdA1 = 2131363111;

  public static final int viewIdB = 2131361998;

  public static final int viewIdB0 = 2131362429;

  public static final int viewIdC = 2131361999;

  public static final int viewIdC0 = 2131362430;

  public static final int viewIdD = 2131362000;

  public static final int viewIdD0 = 2131362431;

  public static final int viewIdE = 2131362001;

  public static final int viewIdE0 = 2131362432;

  public static final int viewIdF = 2131362002;

  public static final int viewIdF0 = 2131362433;

  public static final int viewIdG = 2131362003;

  public static final int viewIdG0 = 2131362434;

  /**
   * First jump in the plain band: viewIdG is 2131362003, so 28 values are skipped before this one.
   */
  public static final int viewIdH = 2131362032;

  public static final int viewIdH0 = 2131362435;

  public static final int viewIdI = 2131362066;

  public static final int viewIdI0 = 2131362436;

  public static final int viewIdJ = 2131362072;

  public static final int viewIdJ0 = 2131362454;

  public static final int viewIdK = 2131362074;

  public static final int viewIdK0 = 2131362512;

  public static final int viewIdL = 2131362076;

  public static final int viewIdL0 = 2131362513;

  /**
   * Lowest literal here, 130 below viewIdA; the Lc plain names rise from here with gaps, for
   * example viewIdLcC to viewIdLcD skips one value.
   */
  public static final int viewIdLcA = 2131361867;

  /**
   * Opens the band ending in 0 at 2131362131, above every plain name, the highest being viewIdZ at
   * 2131362090.
   */
  public static final int viewIdLcA0 = 2131362131;

  /**
   * Opens the band ending in 1 at 2131363035, above viewIdZ0; viewIdLcA1 to viewIdLcU1 then rise
   * by exactly one each.
   */
  public static final int viewIdLcA1 = 2131363035;

  public static final int viewIdLcB = 2131361868;

  public static final int viewIdLcB0 = 2131362157;

  public static final int viewIdLcB1 = 2131363036;

  public static final int viewIdLcC = 2131361869;

  public static final int viewIdLcC0 = 2131362158;

  public static final int viewIdLcC1 = 2131363037;

  public static final int viewIdLcD = 2131361871;

  public static final int viewIdLcD0 = 2131362180;

  public static final int viewIdLcD1 = 2131363038;

  public static final int viewIdLcE = 2131361872;

  public static final int viewIdLcE0 = 2131362198;

  public static final int viewIdLcE1 = 2131363039;

  public static final int viewIdLcF = 2131361873;

  public static final int viewIdLcF0 = 2131362316;

  public static final int viewIdLcF1 = 2131363040;

  public static final int viewIdLcG = 2131361877;

  public static final int viewIdLcG0 = 2131362317;

  public static final int viewIdLcG1 = 2131363041;

  public static final int viewIdLcH = 2131361879;

  public static final int viewIdLcH0 = 2131362336;

  public static final int viewIdLcH1 = 2131363042;

  public static final int viewIdLcI = 2131361880;

  public static final int viewIdLcI0 = 2131362348;

  public static final int viewIdLcI1 = 2131363043;

  public static final int viewIdLcJ = 2131361881;

  public static final int viewIdLcJ0 = 2131362369;

  public static final int viewIdLcJ1 = 2131363044;

  public static final int viewIdLcK = 2131361887;

  public static final int viewIdLcK0 = 2131362370;

  public static final int viewIdLcK1 = 2131363045;

  public static final int viewIdLcL = 2131361888;

  public static final int viewIdLcL0 = 2131362371;

  public static final int viewIdLcL1 = 2131363046;

  public static final int viewIdLcM = 2131361889;

  public static final int viewIdLcM0 = 2131362372;

  public static final int viewIdLcM1 = 2131363047;

  public static final int viewIdLcN = 2131361917;

  public static final int viewIdLcN0 = 2131362373;

  public static final int viewIdLcN1 = 2131363048;

  public static final int viewIdLcO = 2131361962;

  public static final int viewIdLcO0 = 2131362374;

  public static final int viewIdLcO1 = 2131363049;

  public static final int viewIdLcP = 2131361976;

  public static final int viewIdLcP0 = 2131362376;

  public static final int viewIdLcP1 = 2131363050;

  public static final int viewIdLcQ = 2131361979;

  public static final int viewIdLcQ0 = 2131362377;

  public static final int viewIdLcQ1 = 2131363051;

  public static final int viewIdLcR = 2131361987;

  public static final int viewIdLcR0 = 2131362394;

  public static final int viewIdLcR1 = 2131363052;

  public static final int viewIdLcS = 2131361988;

  public static final int viewIdLcS0 = 2131362412;

  public static final int viewIdLcS1 = 2131363053;

  public static final int viewIdLcT = 2131361990;

  public static final int viewIdLcT0 = 2131362419;

  public static final int viewIdLcT1 = 2131363054;

  public static final int viewIdLcU = 2131361991;

  public static final int viewIdLcU0 = 2131362420;

  public static final int viewIdLcU1 = 2131363055;

  public static final int viewIdLcV = 2131361992;

  public static final int viewIdLcV0 = 2131362423;

  /**
   * Breaks the steps of one in the band ending in 1: viewIdLcU1 is 2131363055, so this value is 20
   * higher.
   */
  public static final int viewIdLcV1 = 2131363075;

  public static final int viewIdLcW = 2131361993;

  public static final int viewIdLcW0 = 2131362424;

  public static final int viewIdLcW1 = 2131363076;

  public static final int viewIdLcX = 2131361994;

  public static final int viewIdLcX0 = 2131362425;

  /**
   * Another gap, 12 above viewIdLcW1; viewIdLcX1 to viewIdLcZ1 then step by one before the jump to
   * viewIdA1.
   */
  public static final int viewIdLcX1 = 2131363088;

  public static final int viewIdLcY = 2131361995;

  public static final int viewIdLcY0 = 2131362426;

  public static final int viewIdLcY1 = 2131363089;

  public static final int viewIdLcZ = 2131361996;

  public static final int viewIdLcZ0 = 2131362427;

  public static final int viewIdLcZ1 = 2131363090;

  /**
   * One above viewIdL; from here viewIdM to viewIdZ also step by one, so the plain band ends at
   * 2131362090.
   */
  public static final int viewIdM = 2131362077;

  public static final int viewIdM0 = 2131362556;

  public static final int viewIdN = 2131362078;

  public static final int viewIdN0 = 2131362643;

  public static final int viewIdO = 2131362079;

  public static final int viewIdO0 = 2131362701;

  public static final int viewIdP = 2131362080;

  public static final int viewIdP0 = 2131362702;

  public static final int viewIdQ = 2131362081;

  public static final int viewIdQ0 = 2131362775;

  public static final int viewIdR = 2131362082;

  public static final int viewIdR0 = 2131362776;

  public static final int viewIdS = 2131362083;

  public static final int viewIdS0 = 2131362777;

  public static final int viewIdT = 2131362084;

  public static final int viewIdT0 = 2131362779;

  public static final int viewIdU = 2131362085;

  public static final int viewIdU0 = 2131362785;

  public static final int viewIdV = 2131362086;

  public static final int viewIdV0 = 2131362789;

  public static final int viewIdW = 2131362087;

  public static final int viewIdW0 = 2131362835;

  public static final int viewIdX = 2131362088;

  public static final int viewIdX0 = 2131362953;

  public static final int viewIdY = 2131362089;

  public static final int viewIdY0 = 2131362954;

  public static final int viewIdZ = 2131362090;

  /**
   * Top of the band ending in 0, 20 below viewIdLcA1, the bottom of the band ending in 1.
   */
  public static final int viewIdZ0 = 2131363015;

  // The named view ids the code reads.
  public static final int uploadAnimation = R.id.uploadAnimation;
  /**
   * Like each named field here, this copies the R.id entry of the same name. If no resource
   * defines that id any more, this class stops compiling. A renumbered resource table changes the
   * value with no edit here.
   */
  public static final int toolbar = R.id.toolbar;
  public static final int firstGuideline = R.id.firstGuideline;
  public static final int secondGuideline = R.id.secondGuideline;
  public static final int progressIndicator = R.id.progressIndicator;
  public static final int uploadText = R.id.uploadText;
  /**
   * Field names repeat the R.id names exactly, mixing snake_case and camelCase as the ids do; only
   * the right-hand reference has to match a resource.
   */
  public static final int cl_preview_brand_layout = R.id.cl_preview_brand_layout;
  public static final int preview_cl_region = R.id.preview_cl_region;
  public static final int cl_preview_bottom = R.id.cl_preview_bottom;
  public static final int preview_cl_content = R.id.preview_cl_content;
  public static final int cl_preview_toolbar = R.id.cl_preview_toolbar;
  public static final int preview_card = R.id.preview_card;
  public static final int debug_save_button = R.id.debug_save_button;
  public static final int preview_image = R.id.preview_image;
  public static final int debug_image = R.id.debug_image;
  public static final int info_layout = R.id.info_layout;
  public static final int preview_progress_indicator = R.id.preview_progress_indicator;
  public static final int tv_extracting_info = R.id.tv_extracting_info;
  public static final int tv_extracting_status = R.id.tv_extracting_status;
  public static final int preview_extracting_container = R.id.preview_extracting_container;
  public static final int previewDocBottom = R.id.previewDocBottom;
  public static final int previewSelfieBottom = R.id.previewSelfieBottom;
  /**
   * Holding an id here does not make the view exist: findViewById with it returns null on a layout
   * that lacks that id.
   */
  public static final int btnDocContinue = R.id.btnDocContinue;
  public static final int btnDocRetake = R.id.btnDocRetake;
  public static final int btnSelfieContinue = R.id.btnSelfieContinue;
  public static final int btnSelfieRetake = R.id.btnSelfieRetake;
  public static final int btnAutoHelp = R.id.btnAutoHelp;
  public static final int btnManualHelp = R.id.btnManualHelp;
  public static final int btnManual = R.id.btnManual;
  public static final int clManualView = R.id.clManualView;
  public static final int clAutoView = R.id.clAutoView;
}
