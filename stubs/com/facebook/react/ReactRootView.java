// Stand-in for React Native (its JavaScript engine is native code that cannot run here): only the members the app calls.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
  private boolean mIsFabric;
  private String mJSModuleName;

  public ReactRootView(Context context) {
    super(context);
  }

  public void setIsFabric(boolean isFabric) {
    mIsFabric = isFabric;
  }

  public boolean isFabric() {
    return mIsFabric;
  }

  public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
    mJSModuleName = moduleName;
  }

  public String getJSModuleName() {
    return mJSModuleName;
  }
}
