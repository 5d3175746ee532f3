/*
 * Binds the intro layout. inflate expands R.layout.intro and passes the root to bind, which looks
 * up each required child by id and stops at the first one that is absent. The constructor is
 * private, so these two factories are the only way to get a binding. The order of the ids array
 * must match both the casts and the constructor's parameters.
 */
package com.dalratix.docv.capturesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalratix.docv.capturesdk.R;
import com.dalratix.docv.capturesdk.common.view.CustomToolbar;

/** View binding for res/layout/intro.xml. */
public final class IntroBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final CustomToolbar toolbar;
  @NonNull public final ImageView infoIcon;
  @NonNull public final ImageView selfieIcon;
  @NonNull public final TextView tvIntroTitle;
  @NonNull public final TextView tvIntroTitleSub;
  @NonNull public final TextView tvIntroInfoTitle;
  @NonNull public final TextView tvIdImageLabel;
  @NonNull public final TextView tvSelfieImgLabel;
  @NonNull public final AppCompatButton btnStartVerification;

  private IntroBinding(LinearLayout rootView, CustomToolbar toolbar, ImageView infoIcon,
      ImageView selfieIcon, TextView tvIntroTitle, TextView tvIntroTitleSub,
      TextView tvIntroInfoTitle, TextView tvIdImageLabel, TextView tvSelfieImgLabel,
      AppCompatButton btnStartVerification) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.infoIcon = infoIcon;
    this.selfieIcon = selfieIcon;
    this.tvIntroTitle = tvIntroTitle;
    this.tvIntroTitleSub = tvIntroTitleSub;
    this.tvIntroInfoTitle = tvIntroInfoTitle;
    this.tvIdImageLabel = tvIdImageLabel;
    this.tvSelfieImgLabel = tvSelfieImgLabel;
    this.btnStartVerification = btnStartVerification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns the layout's own root; it is added to parent
    // by hand. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    // views[i] pairs with ids[i]. Moving an id without moving its cast gives a ClassCastException,
    // or, for tvIntroTitle and tvIntroTitleSub, a silent swap of their texts.
    int[] ids = {R.id.toolbar, R.id.infoIcon, R.id.selfieIcon, R.id.tvIntroTitle, R.id.tvIntroTitleSub,
        R.id.tvIntroInfoTitle, R.id.tvIdImageLabel, R.id.tvSelfieImgLabel, R.id.btnStartVerification};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // getResourceName turns the int id back into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The root is cast to LinearLayout, so a layout with any other root type throws
    // ClassCastException here.
    return new IntroBinding((LinearLayout) rootView, (CustomToolbar) views[0], (ImageView) views[1],
        (ImageView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5],
        (TextView) views[6], (TextView) views[7], (AppCompatButton) views[8]);
  }
}
