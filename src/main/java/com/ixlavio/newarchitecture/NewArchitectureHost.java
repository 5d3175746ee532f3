package com.ixlavio.newarchitecture;

import android.app.Application;

import com.ixlavio.newarchitecture.components.MainComponentsRegistry;
import com.ixlavio.newarchitecture.modules.MainApplicationTurboModuleManagerDelegate;
import com.facebook.react.PackageList;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.JSIModuleProvider;
import com.facebook.react.bridge.JSIModuleSpec;
import com.facebook.react.bridge.JSIModuleType;
import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.fabric.CoreComponentsRegistry;
import com.facebook.react.fabric.EmptyReactNativeConfig;
import com.facebook.react.fabric.FabricJSIModuleProvider;
import com.facebook.react.uimanager.ViewManagerRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Configures a React Native host for the new architecture and Fabric rendering. Its JSI module
 * package holds exactly one UIManager spec. That spec's provider is built when React asks for it.
 * It fills a ComponentFactory with core components and then the app's own, wraps the instance
 * manager's view managers in a registry and hands both to a FabricJSIModuleProvider with an empty
 * config. TurboModules come from MainApplicationTurboModuleManagerDelegate through its
 * DelegateFactory. Packages are the autolinked list only.
 */
public class NewArchitectureHost extends ReactNativeHost {
    public NewArchitectureHost(Application application) {
        super(application);
    }

    @Override
    protected JSIModulePackage getJSIModulePackage() {
        return new JSIModulePackage() {
            @Override
            public List<JSIModuleSpec> getJSIModules(
                    final ReactApplicationContext reactApplicationContext,
                    final JavaScriptContextHolder jsContext) {
                // Holds exactly one spec, the Fabric UI manager, and a new list is built on each
                // call.
                final List<JSIModuleSpec> specs = new ArrayList<>();

                specs.add(
                        new JSIModuleSpec() {
                            @Override
                            public JSIModuleProvider<UIManager> getJSIModuleProvider() {

                                // Core components are registered first, then the app's own components.
                                final ComponentFactory componentFactory = new ComponentFactory();
                                CoreComponentsRegistry.register(componentFactory);
                                MainComponentsRegistry.register(componentFactory);

                                // This host's own instance manager supplies the classic view
                                // managers, so Fabric can render components that have none of
                                // their own.
                                ReactInstanceManager reactInstanceManager = getReactInstanceManager();
                                ViewManagerRegistry viewManagerRegistry = new ViewManagerRegistry(
                                        reactInstanceManager.getOrCreateViewManagers(reactApplicationContext));
                                return new
                                        FabricJSIModuleProvider
                                        (reactApplicationContext,
                                                componentFactory,
                                                new EmptyReactNativeConfig(),
                                                viewManagerRegistry);
                            }

                            @Override
                            public JSIModuleType getJSIModuleType() {
                                // Marks this provider as the UIManager module, which puts Fabric
                                // in charge of rendering for this context.
                                return JSIModuleType.UIManager;
                            }
                        });

                return specs;
            }
        };
    }

    @Override
    protected List<ReactPackage> getPackages() {
        @SuppressWarnings("UnnecessaryLocalVariable")
        List<ReactPackage> packages =
                new PackageList(this).getPackages();
        // Unlike MainApplication's host, AppPackage is not added here, so only autolinked packages
        // are registered.
        return packages;
    }

    @Override
    protected String getJSMainModuleName() {
        return "index";
    }

    @Override public boolean getUseDeveloperSupport() {
        // Developer support is off, as in MainApplication's host, so the bundled JS is loaded
        // rather than a dev server.
        return false;
    }

    @Override
    protected ReactPackageTurboModuleManagerDelegate.Builder getReactPackageTurboModuleManagerDelegateBuilder() {
        // React calls this builder with the context and packages to create the TurboModule
        // delegate.
        return new MainApplicationTurboModuleManagerDelegate.DelegateFactory();
    }
}
