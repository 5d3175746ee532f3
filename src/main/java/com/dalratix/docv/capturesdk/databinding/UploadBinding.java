/*
 * Holds the upload screen's views: a Lottie animation, the toolbar, two guidelines, a linear
 * progress indicator and the typing AnimatedTextView. It is built only through its public
 * constructor, and getRoot returns the root ConstraintLayout.
 */
package com.dalratix.docv.capturesdk.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dalratix.docv.capturesdk.common.view.AnimatedTextView;
import com.dalratix.docv.capturesdk.common.view.CustomToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** View binding for res/layout/upload.xml. */
public final class UploadBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final LottieAnimationView animationView;
  @NonNull public final CustomToolbar toolbar;
  @NonNull public final Guideline firstGuideline;
  @NonNull public final Guideline secondGuideline;
  @NonNull public final LinearProgressIndicator progressIndicator;
  @NonNull public final AnimatedTextView textView;

  /**
   * firstGuideline and secondGuideline share a type, so passing them swapped compiles but binds
   * each name to the other guideline.
   */
  public UploadBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView,
      @NonNull CustomToolbar toolbar, @NonNull Guideline firstGuideline,
      @NonNull Guideline secondGuideline, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull AnimatedTextView textView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.toolbar = toolbar;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.progressIndicator = progressIndicator;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
