// Stand-in for React Native (its JavaScript engine is native code that cannot run here): only the members the app calls.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
  private final List<ReactPackage> mPackages;
  private final List<NativeModule> mNativeModules = new ArrayList<>();

  ReactInstanceManager(Application application, List<ReactPackage> packages, String jsBundleFile, String jsMainModuleName) {
    mPackages = packages;
    ReactApplicationContext reactContext = new ReactApplicationContext(application);
    for (ReactPackage reactPackage : packages) {
      mNativeModules.addAll(reactPackage.createNativeModules(reactContext));
    }
  }

  public List<ReactPackage> getPackages() {
    return mPackages;
  }

  /** The native module JavaScript reaches under this name, or null. */
  public NativeModule getNativeModule(String name) {
    for (NativeModule module : mNativeModules) {
      if (module.getName().equals(name)) {
        return module;
      }
    }
    return null;
  }

  public List<ViewManager> getOrCreateViewManagers(ReactApplicationContext context) {
    List<ViewManager> viewManagers = new ArrayList<>();
    for (ReactPackage reactPackage : mPackages) {
      viewManagers.addAll(reactPackage.createViewManagers(context));
    }
    return viewManagers;
  }
}
