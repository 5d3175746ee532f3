// Stand-in for CodePush (npm only; an update service): no update is installed, so the shipped bundle is used.
package com.microsoft.codepush.react;

public class CodePush {
  public static String getJSBundleFile() {
    return "assets://index.android.bundle";
  }
}
