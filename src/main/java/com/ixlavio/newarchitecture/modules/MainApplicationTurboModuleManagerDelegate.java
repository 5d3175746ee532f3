/*
 * Loads TurboModules by way of a native delegate. DelegateFactory builds one delegate from the
 * context and packages, and the app's native modules library is loaded before other modules.
 */
package com.ixlavio.newarchitecture.modules;

import com.facebook.jni.HybridData;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import java.util.List;

/**
 * Class responsible to load the TurboModules.
 */
public class MainApplicationTurboModuleManagerDelegate extends ReactPackageTurboModuleManagerDelegate {

    /**
     * A static flag, so a delegate created later skips the load once it has succeeded.
     */
    private static volatile boolean soLibsLoaded;

    protected MainApplicationTurboModuleManagerDelegate(ReactApplicationContext reactApplicationContext, List<ReactPackage> packages) {
        super(reactApplicationContext, packages);
    }

    @Override
    protected synchronized void maybeLoadOtherSoLibraries() {
        // Loads the app's native modules library only once.
        if (!soLibsLoaded) {
            SoLoader.loadLibrary("cleo_appmodules");
            soLibsLoaded = true;
        }
    }

    /**
     * The builder that NewArchitectureHost returns, creating one delegate per build call.
     */
    public static class DelegateFactory extends ReactPackageTurboModuleManagerDelegate.Builder {
        @Override
        protected MainApplicationTurboModuleManagerDelegate build(ReactApplicationContext context, List<ReactPackage> packages) {
            return new MainApplicationTurboModuleManagerDelegate(context, packages);
        }
    }
    @Override
    protected native HybridData initHybrid();

    /**
     * Answered natively for each module name the TurboModule manager looks up.
     */
    native boolean canCreateTurboModule(String moduleName);
}
