/*
 * Holds direct, final references to the consent screen's views: the agree and decline buttons,
 * scroll and layout containers, two guidelines, the logo, a progress bar, and a table of bullet
 * rows with their texts. The constructor fills every field and getRoot hands back the root
 * ConstraintLayout. Nothing here looks views up, so whoever builds the binding finds each view and
 * passes it in.
 */
package com.dalratix.docv.capturesdk.databinding;

import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/consent.xml. */
public final class ConsentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, as the ViewBinding interface expects.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final AppCompatButton btnAgree;
  @NonNull public final AppCompatButton btnDecline;
  @NonNull public final ConstraintLayout consentCl;
  @NonNull public final NestedScrollView consentND;
  @NonNull public final ConstraintLayout bottomCl;
  @NonNull public final Guideline glMiddle;
  @NonNull public final Guideline glEnd;
  @NonNull public final AppCompatImageView logoImage;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TableRow bilTwoTR;
  @NonNull public final TableRow bilOneTR;
  @NonNull public final TableLayout conTable;
  @NonNull public final AppCompatTextView tvConsentContentAgree;
  @NonNull public final AppCompatTextView tvDeclineNoteContent;
  @NonNull public final AppCompatTextView tvConsentTitle;
  @NonNull public final AppCompatTextView tvBulletOne;
  @NonNull public final AppCompatTextView tvPrivacyContent;
  @NonNull public final AppCompatTextView tvBulletTwo;
  @NonNull public final AppCompatTextView tvTermContent;

  /**
   * The only way to build this binding, so arguments must follow the parameter order exactly.
   * Neighbours of the same type, such as btnAgree and btnDecline or the run of AppCompatTextViews,
   * compile when swapped but bind each name to the other view.
   */
  public ConsentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAgree,
      @NonNull AppCompatButton btnDecline, @NonNull ConstraintLayout consentCl,
      @NonNull NestedScrollView consentND, @NonNull ConstraintLayout bottomCl,
      @NonNull Guideline glMiddle, @NonNull Guideline glEnd, @NonNull AppCompatImageView logoImage,
      @NonNull ProgressBar progressBar, @NonNull TableRow bilTwoTR, @NonNull TableRow bilOneTR,
      @NonNull TableLayout conTable, @NonNull AppCompatTextView tvConsentContentAgree,
      @NonNull AppCompatTextView tvDeclineNoteContent, @NonNull AppCompatTextView tvConsentTitle,
      @NonNull AppCompatTextView tvBulletOne, @NonNull AppCompatTextView tvPrivacyContent,
      @NonNull AppCompatTextView tvBulletTwo, @NonNull AppCompatTextView tvTermContent) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDecline = btnDecline;
    this.consentCl = consentCl;
    this.consentND = consentND;
    this.bottomCl = bottomCl;
    this.glMiddle = glMiddle;
    this.glEnd = glEnd;
    this.logoImage = logoImage;
    this.progressBar = progressBar;
    this.bilTwoTR = bilTwoTR;
    this.bilOneTR = bilOneTR;
    this.conTable = conTable;
    this.tvConsentContentAgree = tvConsentContentAgree;
    this.tvDeclineNoteContent = tvDeclineNoteContent;
    this.tvConsentTitle = tvConsentTitle;
    this.tvBulletOne = tvBulletOne;
    this.tvPrivacyContent = tvPrivacyContent;
    this.tvBulletTwo = tvBulletTwo;
    this.tvTermContent = tvTermContent;
  }

  /**
   * Returns ConstraintLayout, narrower than ViewBinding's View, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
