/*
 * Starts the whole React Native app under Robolectric against a CardServer and checks what app
 * start sets up: a resumed MainActivity with a non-Fabric root view and a bootsplash view,
 * Intercom and Bugsnag, and the card SDK's redirect-environment request. A second test checks that
 * the React host registers AppPackage last and resolves the "I2C" native module.
 */
package com.ixlavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import com.bramevel.mcpsdk.McpSdk;
import com.bramevel.server.CardServer;
import com.bugsnag.android.Bugsnag;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.intercom.reactnative.IntercomModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private CardServer server;

    @Before
    public void setUp() throws Exception {
        // The server runs before each test so requests sent during app start reach it.
        server = Running.cardServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Resolves a string resource by name in the app's package; an unknown name gives id 0, and
     * getString then throws Resources.NotFoundException.
     */
    private static String string(MainActivity activity, String name) {
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    @Test
    public void appStartsWithItsRootViewAndInitialisesTheCardSdk() {
        MainActivity activity = Running.startApp();

        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        ReactRootView rootView = activity.getRootView();
        assertEquals(activity.getMainComponentName(), rootView.getJSModuleName());
        assertFalse(rootView.isFabric());
        assertNotNull(activity.getWindow().getDecorView().findViewWithTag("bootsplash"));
        assertEquals(string(activity, "intercom_api_key"), IntercomModule.apiKey);
        assertTrue(Bugsnag.isStarted());
        // The app id and client key from resources must appear in the SDK's redirect-environment
        // request, and the app id again as the SDK's host config.
        Map<String, String> request = server.lastRequest("fetchSDKRedirectEnvironment.action");
        assertEquals(string(activity, "i2c_app_id"), request.get("sdkAppId"));
        assertEquals(string(activity, "i2c_api_key"), request.get("sDKRequestObject.clientKey"));
        assertEquals(string(activity, "i2c_app_id"), McpSdk.getInstance().getHostConfig());
    }

    @Test
    public void i2cModuleIsRegisteredThroughTheReactHost() {
        ReactInstanceManager manager = ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager();
        List<?> packages = manager.getPackages();
        // AppPackage must be the last package registered.
        assertTrue(packages.get(packages.size() - 1) instanceof AppPackage);
        assertTrue(manager.getNativeModule("I2C") instanceof I2CModule);
    }
}
