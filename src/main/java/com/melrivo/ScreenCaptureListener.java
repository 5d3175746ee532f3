/*
 * Callback told either the path of a finished screen capture, or that permission was denied.
 */
package com.melrivo;

public interface ScreenCaptureListener {
  void onScreenCaptured(String path);

  void onScreenCapturedWithDeniedPermission();
}
