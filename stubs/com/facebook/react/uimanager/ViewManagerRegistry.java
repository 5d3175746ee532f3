// Stand-in for React Native (its JavaScript engine is native code that cannot run here): only the members the app calls.
package com.facebook.react.uimanager;

import java.util.List;

public final class ViewManagerRegistry {
  private final List<ViewManager> mViewManagers;

  public ViewManagerRegistry(List<ViewManager> viewManagers) {
    mViewManagers = viewManagers;
  }
}
