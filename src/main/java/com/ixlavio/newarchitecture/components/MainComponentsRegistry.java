/*
 * A Java handle to the native registry of the app's own Fabric components. Registering a
 * ComponentFactory makes the native side attach those components to it.
 */
package com.ixlavio.newarchitecture.components;

import com.facebook.jni.HybridData;
import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.soloader.SoLoader;

/** Registry for all fabric components. */
@DoNotStrip
public class MainComponentsRegistry {

    static {
        // Runs on first use of the class, so fabricjni is loaded before initHybrid can be called.
        SoLoader.loadLibrary("fabricjni");
    }

    @DoNotStrip private final HybridData mHybridData;

    @DoNotStrip
    private MainComponentsRegistry(ComponentFactory componentFactory) {
        mHybridData = this.initHybrid(componentFactory);
    }

    @DoNotStrip
    private native HybridData initHybrid(ComponentFactory componentFactory);

    @DoNotStrip
    public static MainComponentsRegistry register(ComponentFactory componentFactory) {
        // Each call creates a new registry bound to the given factory.
        return new MainComponentsRegistry(componentFactory);
    }
}
