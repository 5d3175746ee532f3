// Stand-in for React Native (its JavaScript engine is native code that cannot run here): only the members the app calls.
package com.facebook.react.bridge;

import java.util.List;

public interface JSIModulePackage {
  List<JSIModuleSpec> getJSIModules(ReactApplicationContext reactApplicationContext, JavaScriptContextHolder jsContext);
}
