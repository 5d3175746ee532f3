// Stand-in for React Native (its JavaScript engine is native code that cannot run here): only the members the app calls.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.JSIModulePackage;

import java.util.List;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private ReactInstanceManager mReactInstanceManager;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  /** Created on first use from the host's packages, bundle and main module. */
  public ReactInstanceManager getReactInstanceManager() {
    if (mReactInstanceManager == null) {
      mReactInstanceManager =
          new ReactInstanceManager(mApplication, getPackages(), getJSBundleFile(), getJSMainModuleName());
    }
    return mReactInstanceManager;
  }

  protected String getJSBundleFile() {
    return null;
  }

  protected String getJSMainModuleName() {
    return "index.android";
  }

  protected JSIModulePackage getJSIModulePackage() {
    return null;
  }

  protected ReactPackageTurboModuleManagerDelegate.Builder getReactPackageTurboModuleManagerDelegateBuilder() {
    return null;
  }

  public abstract boolean getUseDeveloperSupport();

  protected abstract List<ReactPackage> getPackages();
}
