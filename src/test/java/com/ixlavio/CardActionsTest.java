/*
 * Drives the "I2C" React module and McpSdk under Robolectric against a CardServer that holds
 * card-1 with token-1. A module call makes the SDK start a task; openedScreen builds the activity
 * it launched, reach feeds the web view a redirect URL, and the result passed to the React
 * callback is collected in results. Tests cover the startTask request, the dialog's title and
 * colour, success, failure and cancel redirects, a recreated dialog, failures before any request,
 * server refusals, closeWindow, the fragment screen with load-on-screen, and init's certificate
 * downloads. Some cases reach SDK internals through reflection to hand over a page or clear the
 * singleton.
 */
package com.ixlavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bramevel.mcpsdk.McpSdk;
import com.bramevel.mcpsdk.R;
import com.bramevel.mcpsdk.activity.MCPSDKDialogActivity;
import com.bramevel.mcpsdk.activity.MCPSDKFragmentActivity;
import com.bramevel.mcpsdk.cache.PageCache;
import com.bramevel.mcpsdk.certificate.util.CertificateManager;
import com.bramevel.mcpsdk.config.DisplayType;
import com.bramevel.mcpsdk.config.LoadMode;
import com.bramevel.mcpsdk.config.TaskType;
import com.bramevel.mcpsdk.interfaces.ProvisionListener;
import com.bramevel.mcpsdk.model.TaskInfo;
import com.bramevel.mcpsdk.utils.Methods;
import com.bramevel.mcpsdk.view.SDKWebView;
import com.bramevel.server.CardServer;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/** The "I2C" module's calls, from the React side through the card SDK, against the card server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardActionsTest {
    private CardServer server;
    private MainActivity app;
    private I2CModule i2c;
    /**
     * Each callback invocation adds its first argument, so the size checks below prove a result
     * was reported exactly once.
     */
    private final List<ReadableMap> results = new ArrayList<>();
    private final Callback callback = args -> results.add((ReadableMap) args[0]);

    @Before
    public void setUp() throws Exception {
        // The card is registered and the server running before startApp, so the requests the SDK
        // sends during app start reach it.
        server = Running.cardServer();
        server.addCard("card-1", "token-1");
        app = Running.startApp();
        i2c = (I2CModule) ((ReactApplication) app.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getNativeModule("I2C");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Uses the React-side key cardRefNumber; the module forwards it as cardRefNo, as the startTask
     * checks show.
     */
    private static JavaOnlyMap card(String cardRefNumber, String authToken) {
        return JavaOnlyMap.of("authToken", authToken, "cardRefNumber", cardRefNumber);
    }

    /**
     * Builds the map McpSdk.start takes directly, already keyed cardRefNo.
     */
    private static Map<String, String> params(String cardRefNo, String authToken) {
        Map<String, String> params = new HashMap<>();
        params.put("authToken", authToken);
        params.put("cardRefNo", cardRefNo);
        return params;
    }

    /** Builds the SDK screen that start opened. */
    @SuppressWarnings("unchecked")
    private Activity openedScreen() throws ClassNotFoundException {
        // Robolectric only records started activities; this waits for one, removes it from the
        // queue so the next call sees a fresh launch, and builds the named class through create,
        // start and resume.
        Running.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String loadedPage(Activity screen) {
        // Null until the web view has loaded a URL, which is why one test waits for a value.
        return shadowOf((SDKWebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The web view reaches the page the server redirected to. */
    private static void reach(Activity screen, String url) {
        SDKWebView webView = screen.findViewById(R.id.webView);
        // Calls the SDK's WebViewClient directly with a page start, which is how these tests
        // deliver redirects.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
    }

    /**
     * Requires exactly one result, reported as failed with the given code and description.
     */
    private void assertFailure(String code, String description) {
        assertEquals(1, results.size());
        assertFalse(results.get(0).getBoolean("success"));
        assertEquals(code, results.get(0).getString("errorCode"));
        assertEquals(description, results.get(0).getString("errorDescription"));
    }

    @Test
    public void eachCardActionRunsItsTaskInTheDialogAndSucceeds() throws Exception {
        // Each row holds the module method, the task id the server must receive and the dialog
        // title; displayCardDetails maps to task revealCardInfo.
        Object[][] actions = {
                {(BiConsumer<ReadableMap, Callback>) i2c::activateCard, "activateCard", "Activate card"},
                {(BiConsumer<ReadableMap, Callback>) i2c::changePin, "changePin", "Change pin"},
                {(BiConsumer<ReadableMap, Callback>) i2c::setPin, "setPin", "Set pin"},
                {(BiConsumer<ReadableMap, Callback>) i2c::displayCardDetails, "revealCardInfo", "Card details"}};
        for (Object[] action : actions) {
            // Cleared for each action so the single-result check covers that action alone.
            results.clear();
            ((BiConsumer<ReadableMap, Callback>) action[0]).accept(card("card-1", "token-1"), callback);

            Activity screen = openedScreen();
            Map<String, String> request = server.lastRequest("startTask.action");
            assertEquals(action[1], request.get("sDKRequestObject.taskId"));
            assertEquals("token-1", request.get("sDKRequestObject.requestParams.authToken"));
            assertEquals("card-1", request.get("sDKRequestObject.requestParams.cardRefNo"));
            assertTrue(screen instanceof MCPSDKDialogActivity);
            View bar = ((AppCompatActivity) screen).getSupportActionBar().getCustomView();
            assertEquals(action[2], ((TextView) bar.findViewById(R.id.titlePrim)).getText().toString());
            // The colour resource is looked up by name in the app package, and the toolbar
            // gradient must use it.
            int primaryDark = app.getResources().getIdentifier("primary_dark", "color", app.getPackageName());
            assertEquals(app.getColor(primaryDark), ((GradientDrawable) bar.findViewById(R.id.toolbar).getBackground())
                    .getColor().getDefaultColor());
            assertTrue(loadedPage(screen).startsWith(server.baseUrl() + "page/" + action[1]));

            // Submitting the page with a confirmed PIN yields the URL the server redirects to;
            // reaching it must report success once and finish the dialog.
            reach(screen, Running.submitPage(loadedPage(screen), "action=confirm&pin=1234"));
            assertEquals(1, results.size());
            assertTrue(results.get(0).getBoolean("success"));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void cancelAndFailureRedirectsReportTheirCodeOnce() throws Exception {
        i2c.setPin(card("card-1", "token-1"), callback);
        Activity screen = openedScreen();
        // A two-digit PIN is refused with IP, and the later success redirect on the same screen
        // adds no second result.
        reach(screen, Running.submitPage(loadedPage(screen), "action=confirm&pin=12"));
        assertFailure("IP", "Invalid PIN");
        reach(screen, server.baseUrl() + "task/success");
        assertEquals(1, results.size());

        results.clear();
        i2c.activateCard(card("card-1", "token-1"), callback);
        screen = openedScreen();
        // Cancelling reports UC and closes the screen.
        reach(screen, Running.submitPage(loadedPage(screen), "action=cancel"));
        assertFailure("UC", "Cancelled by user");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void inlinePageEndsItsTaskOnTheSuccessRedirect() throws Exception {
        TaskInfo payload = new TaskInfo();
        String html = "<html><body style=\"color:#0D47A1\">Inline page, 100% <a href=\"#top\">up</a></body></html>";
        payload.setHtml(html);
        payload.setSuccessRedirect(server.baseUrl() + "task/success");
        TaskType dialog = new TaskType();
        dialog.setDisplayType(DisplayType.DIALOG);
        // The private openActivity is called through reflection to hand the SDK a page payload
        // directly, without a startTask request.
        Method openActivity = McpSdk.class.getDeclaredMethod("openActivity", String.class, Map.class, TaskType.class,
                TaskInfo.class, ProvisionListener.class);
        openActivity.setAccessible(true);
        openActivity.invoke(McpSdk.getInstance(), "activateCard", params("card-1", "token-1"), dialog, payload,
                new ResultCallback(callback));

        Activity screen = openedScreen();
        assertTrue(screen instanceof MCPSDKDialogActivity);
        // The inline HTML is loaded through loadData as base64, and decoding it must give back the
        // exact text, including its percent sign and fragment link.
        ShadowWebView.LoadData page = shadowOf((SDKWebView) screen.findViewById(R.id.webView)).getLastLoadData();
        assertEquals("base64", page.encoding);
        assertEquals(html, new String(Base64.decode(page.data, Base64.DEFAULT), StandardCharsets.UTF_8));
        // The success redirect still ends the task when the URL carries an extra query string.
        reach(screen, server.baseUrl() + "task/success?status=done");
        assertEquals(1, results.size());
        assertTrue(results.get(0).getBoolean("success"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTurnedDialogStillReportsItsResult() throws Exception {
        i2c.activateCard(card("card-1", "token-1"), callback);
        Running.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // recreate() tears the dialog down and builds a new instance, as a rotation does; the
        // result must still reach the callback from that new instance.
        ActivityController<MCPSDKDialogActivity> dialog = Robolectric.buildActivity(MCPSDKDialogActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().recreate();
        reach(dialog.get(), Running.submitPage(loadedPage(dialog.get()), "action=confirm"));
        assertTrue(results.get(0).getBoolean("success"));
        dialog.pause().stop().destroy();
    }

    @Test
    public void callsThatFailBeforeAnyRequest() throws Exception {
        // An empty task id and a null parameter map each fail with MD before anything is sent.
        McpSdk.getInstance().start("", params("card-1", "token-1"), new TaskType(), new ResultCallback(callback));
        assertFailure("MD", "Missing Mandatory Data");
        results.clear();
        McpSdk.getInstance().start("activateCard", null, new TaskType(), new ResultCallback(callback));
        assertFailure("MD", "Missing Mandatory Data");

        Field instance = McpSdk.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static instance through reflection makes the module's next call fail with
        // SNI.
        instance.set(null, null);
        results.clear();
        i2c.activateCard(card("card-1", "token-1"), callback);
        assertFailure("SNI", "SDK Not Initialized");
    }

    @Test
    public void serverRefusalsAndPagelessPayloadsReachTheCallback() throws Exception {
        // An unknown card and a wrong token are refused by the server, so the result arrives later
        // and the test waits for it.
        i2c.changePin(card("card-9", "token-1"), callback);
        Running.await(() -> !results.isEmpty());
        assertFailure("CNF", "Card not found");

        results.clear();
        i2c.displayCardDetails(card("card-1", "wrong"), callback);
        Running.await(() -> !results.isEmpty());
        assertFailure("AF", "Authentication failed");

        results.clear();
        // A task registered with no page: in dialog mode the screen opens, then CE is reported and
        // the screen finishes.
        server.addTask("statement", null);
        TaskType dialog = new TaskType();
        dialog.setDisplayType(DisplayType.DIALOG);
        McpSdk.getInstance().start("statement", params("card-1", "token-1"), dialog, new ResultCallback(callback));
        Activity screen = openedScreen();
        assertFailure("CE", "Configuration Error");
        assertTrue(screen.isFinishing());

        results.clear();
        // With load-on-screen the screen fetches the task itself, so the CE result can arrive
        // after the screen is built.
        dialog.setLoadMode(LoadMode.LOAD_ON_SCREEN);
        McpSdk.getInstance().start("statement", params("card-1", "token-1"), dialog, new ResultCallback(callback));
        Activity onScreen = openedScreen();
        Running.await(() -> !results.isEmpty());
        assertFailure("CE", "Configuration Error");
        assertTrue(onScreen.isFinishing());
    }

    @Test
    public void closeWindowFinishesTheOpenScreenOnce() throws Exception {
        // A module with no open screen must accept closeWindow without throwing or reporting a
        // result.
        new I2CModule(new ReactApplicationContext(app)).closeWindow();

        i2c.activateCard(card("card-1", "token-1"), callback);
        Activity screen = openedScreen();
        i2c.closeWindow();
        assertTrue(screen.isFinishing());
        // A second close, once the screen is finishing, must report nothing either; here closing
        // passes no result to the callback.
        i2c.closeWindow();
        assertTrue(results.isEmpty());
    }

    @Test
    public void defaultDisplayAndLoadOnScreen() throws Exception {
        // A default TaskType opens MCPSDKFragmentActivity rather than the dialog.
        McpSdk.getInstance().start("activateCard", params("card-1", "token-1"), new TaskType(), new ResultCallback(callback));
        assertTrue(openedScreen() instanceof MCPSDKFragmentActivity);

        TaskType onScreen = new TaskType();
        onScreen.setLoadMode(LoadMode.LOAD_ON_SCREEN);
        int requests = server.requests.size();
        McpSdk.getInstance().start("setPin", params("card-1", "token-1"), onScreen, new ResultCallback(callback));
        // Load-on-screen sends no request when start is called; the screen then loads the page URL
        // itself, with the task's locale name in the query.
        assertEquals(requests, server.requests.size());
        Activity screen = openedScreen();
        Running.await(() -> loadedPage(screen) != null);
        assertTrue(loadedPage(screen).startsWith(server.baseUrl() + "page/setPin?"));
        assertTrue(loadedPage(screen).contains("request_locale=" + onScreen.getLocale().name()));

        ShadowWebView webView = shadowOf((SDKWebView) screen.findViewById(R.id.webView));
        // Back press goes back in the web view while it has history, and finishes the screen only
        // once it has none.
        webView.setCanGoBack(true);
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(1, webView.getGoBackInvocations());
        webView.setCanGoBack(false);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void initStoresTheRedirectEnvironmentAndBothCertificateSets() throws Exception {
        // Waits until init has stored the certificates, then checks they were fetched as two sets,
        // current before backup, and saved encrypted under separate keys.
        Running.await(() -> !CertificateManager.shouldDownloadCertificates(true, app));
        List<String> certificateSets = new ArrayList<>();
        for (Map<String, String> request : server.requests) {
            if ("fetchSDKCertificates.action".equals(request.get("path"))) {
                certificateSets.add(request.get("certificateSet"));
            }
        }
        assertEquals(List.of("current", "backup"), certificateSets);
        assertTrue(Methods.readEncryptedPreference(app, "certificates").startsWith("current-"));
        assertTrue(Methods.readEncryptedPreference(app, "certificatesBackup").startsWith("backup-"));

        i2c.activateCard(card("card-1", "token-1"), callback);
        openedScreen();
        Map<String, String> request = server.lastRequest("startTask.action");
        // The startTask request carries the PageCache session key in both of these fields.
        assertEquals(PageCache.getInstance().getSessionKey(), request.get("sdkRedirectEnvironment"));
        assertEquals(PageCache.getInstance().getSessionKey(), request.get("mobileApplicationVersion"));

        int requests = server.requests.size();
        // A repeat init with other credentials must add exactly one request, checked as soon as
        // the count first rises.
        McpSdk.getInstance().init(app, "APPHOST", "app-client-key");
        Running.await(() -> server.requests.size() > requests);
        assertEquals(requests + 1, server.requests.size());
    }
}
