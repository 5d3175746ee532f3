// Stand-in for the React Native boot splash library (npm only): shows the splash drawable over the activity.
package com.zoontek.rnbootsplash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

public class RNBootSplash {
  public static void init(int drawableResId, Activity activity) {
    ImageView splash = new ImageView(activity);
    splash.setTag("bootsplash");
    splash.setImageResource(drawableResId);
    splash.setScaleType(ImageView.ScaleType.FIT_XY);
    activity.addContentView(splash, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }
}
