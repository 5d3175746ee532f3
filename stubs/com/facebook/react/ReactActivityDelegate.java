// Stand-in for React Native (its JavaScript engine is native code that cannot run here): only the members the app calls.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;

public class ReactActivityDelegate {
  private final ReactActivity mActivity;
  private final String mMainComponentName;
  private ReactRootView mReactRootView;

  public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  protected ReactRootView createRootView() {
    return new ReactRootView(getContext());
  }

  protected Context getContext() {
    return mActivity;
  }

  protected void onCreate(Bundle savedInstanceState) {
    mReactRootView = createRootView();
    ReactNativeHost host = ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
    mReactRootView.startReactApplication(host.getReactInstanceManager(), mMainComponentName, null);
    mActivity.setContentView(mReactRootView);
  }

  ReactRootView getRootView() {
    return mReactRootView;
  }
}
