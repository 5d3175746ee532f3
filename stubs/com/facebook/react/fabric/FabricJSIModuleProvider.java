// Stand-in for React Native (its JavaScript engine is native code that cannot run here): only the members the app calls.
package com.facebook.react.fabric;

import com.facebook.react.bridge.JSIModuleProvider;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.uimanager.ViewManagerRegistry;

/** The Fabric renderer is native code: this provider has no UIManager to give. */
public class FabricJSIModuleProvider implements JSIModuleProvider<UIManager> {
  public FabricJSIModuleProvider(ReactApplicationContext reactApplicationContext, ComponentFactory componentFactory,
      ReactNativeConfig config, ViewManagerRegistry viewManagerRegistry) {}

  @Override
  public UIManager get() {
    return null;
  }
}
