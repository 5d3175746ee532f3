/*
 * Holds the preview screen's views: the toolbar and brand line, the image card with the preview,
 * the debug image and save button, the info layout, the extraction progress area and the bottom
 * bar. Two getters expose existing fields under task names, getLoadingView for the progress
 * indicator and getTvNoBarcode for the status line. Code using a getter and code using the field
 * therefore change the same view.
 */
package com.dalratix.docv.capturesdk.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalratix.docv.capturesdk.common.view.BrandLayout;
import com.dalratix.docv.capturesdk.common.view.CustomToolbar;
import com.dalratix.docv.capturesdk.feature.preview.presentation.ui.PreviewBottomLayout;
import com.dalratix.docv.capturesdk.feature.scanner.presentation.ui.InfoLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding for res/layout/fragment_preview.xml. */
public final class FragmentPreviewBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final BrandLayout clPreviewBrandLayout;
  @NonNull public final ConstraintLayout previewClRegion;
  @NonNull public final PreviewBottomLayout clPreviewBottom;
  @NonNull public final ConstraintLayout previewClContent;
  @NonNull public final CustomToolbar clPreviewToolbar;
  @NonNull public final MaterialCardView previewCard;
  @NonNull public final AppCompatImageView debugSaveButton;
  @NonNull public final AppCompatImageView previewImage;
  @NonNull public final AppCompatImageView debugImage;
  @NonNull public final InfoLayout infoLayout;
  @NonNull public final CircularProgressIndicator previewProgressIndicator;
  @NonNull public final AppCompatTextView tvExtractingInfo;
  @NonNull public final AppCompatTextView tvExtractingStatus;
  @NonNull public final ConstraintLayout previewExtractingContainer;

  /**
   * Built only through this constructor, in parameter order. debugSaveButton, previewImage and
   * debugImage share a type, as do tvExtractingInfo and tvExtractingStatus, so a swap compiles but
   * shows content in the wrong place.
   */
  public FragmentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandLayout clPreviewBrandLayout, @NonNull ConstraintLayout previewClRegion,
      @NonNull PreviewBottomLayout clPreviewBottom, @NonNull ConstraintLayout previewClContent,
      @NonNull CustomToolbar clPreviewToolbar, @NonNull MaterialCardView previewCard,
      @NonNull AppCompatImageView debugSaveButton, @NonNull AppCompatImageView previewImage,
      @NonNull AppCompatImageView debugImage, @NonNull InfoLayout infoLayout,
      @NonNull CircularProgressIndicator previewProgressIndicator,
      @NonNull AppCompatTextView tvExtractingInfo, @NonNull AppCompatTextView tvExtractingStatus,
      @NonNull ConstraintLayout previewExtractingContainer) {
    this.rootView = rootView;
    this.clPreviewBrandLayout = clPreviewBrandLayout;
    this.previewClRegion = previewClRegion;
    this.clPreviewBottom = clPreviewBottom;
    this.previewClContent = previewClContent;
    this.clPreviewToolbar = clPreviewToolbar;
    this.previewCard = previewCard;
    this.debugSaveButton = debugSaveButton;
    this.previewImage = previewImage;
    this.debugImage = debugImage;
    this.infoLayout = infoLayout;
    this.previewProgressIndicator = previewProgressIndicator;
    this.tvExtractingInfo = tvExtractingInfo;
    this.tvExtractingStatus = tvExtractingStatus;
    this.previewExtractingContainer = previewExtractingContainer;
  }

  /**
   * Typed as ConstraintLayout so callers need no cast for layout work.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The progress indicator shown while extraction runs. */
  @NonNull
  public View getLoadingView() {
    // Returned as a plain View, so callers get only View methods, such as visibility, without
    // casting back to the indicator type.
    return previewProgressIndicator;
  }

  /** The status line under the extracting label, used for the no-barcode text. */
  @NonNull
  public TextView getTvNoBarcode() {
    // The no-barcode text and the extracting status share this one TextView, so writing one
    // replaces the other.
    return tvExtractingStatus;
  }
}
