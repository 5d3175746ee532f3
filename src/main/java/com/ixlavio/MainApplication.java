/*
 * Sets up the process-wide Application for the React Native app. Its ReactNativeHost loads the JS
 * bundle through CodePush, registers the autolinked packages plus AppPackage and runs with
 * developer support off. onCreate marks app start for performance tracking, turns TurboModules off
 * and loads native libraries through SoLoader. It then starts Intercom and Bugsnag, using keys
 * read from string resources.
 */
package com.ixlavio;

import android.app.Application;
import android.content.Context;

import com.bugsnag.android.Bugsnag;
import com.ixlavio.newarchitecture.NewArchitectureHost;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.config.ReactFeatureFlags;
import com.facebook.soloader.SoLoader;
import com.intercom.reactnative.IntercomModule;
import com.meetcleo.cleo.R;
import com.microsoft.codepush.react.CodePush;
import com.shopify.reactnativeperformance.ReactNativePerformance;

import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  /**
   * The host is created once per Application and getReactNativeHost returns this same instance on
   * every call.
   */
  private final ReactNativeHost reactNativeHost =
      new ReactNativeHost(this) {
        @Override
        protected String getJSBundleFile() {
          // CodePush picks the bundle file, so JS updates it has downloaded can replace the
          // packaged bundle.
          return CodePush.getJSBundleFile();
        }

        @Override
        protected List<ReactPackage> getPackages() {
          @SuppressWarnings("UnnecessaryLocalVariable")
          List<ReactPackage> packages =
              new PackageList(this).getPackages();
          // AppPackage is appended after the autolinked packages; each call builds a fresh list.
          packages.add(new AppPackage());
          return packages;
        }

        @Override
        protected String getJSMainModuleName() {
          return "index";
        }
        @Override public boolean getUseDeveloperSupport() {
          return false;
        }
      };

  public MainApplication() {
    new NewArchitectureHost(this);
  }

  @Override
  public ReactNativeHost getReactNativeHost() {
    return reactNativeHost;
  }


  @Override
  public void onCreate() {
    // Placed before super.onCreate so the recorded start comes ahead of all other startup work.
    ReactNativePerformance.onAppStarted();
    super.onCreate();
    // Set before any React instance is created, so the flag applies to the instance this host
    // later builds.
    ReactFeatureFlags.useTurboModules = false;
    SoLoader.init(this, /* native exopackage */ false);
    initializeReactInstance(this, getReactNativeHost().getReactInstanceManager());

    String intercomApiKey = this.getString(R.string.intercom_api_key);
    String intercomAppId = this.getString(R.string.intercom_app_id);
    IntercomModule.initialize(this, intercomApiKey, intercomAppId);
    // Bugsnag starts last, after React, SoLoader and Intercom setup.
    Bugsnag.start(this);
  }

  private static void initializeReactInstance(Context context, ReactInstanceManager reactInstanceManager) {
  }

}
