/*
 * Holds the SDK's shared state in one lazily created instance and launches task screens. init must
 * run first. It stores the context and app key, and processHostConfig splits the host config into
 * an SSL value and client URL in PageCache. For two-way SSL, storeConfig also stores certificate
 * data and may chain certificate downloads. The redirect-environment lookup then saves a session
 * key. start validates its input and takes one of three paths: it opens a cached payload, fetches
 * the payload first behind a progress dialog, or opens a screen that fetches its own payload.
 * openActivity stores the callback so the launched activity can read it through getCallback. The
 * Refreshable returned by start finishes whichever SDK activity has registered through
 * setActivity.
 */
package com.bramevel.mcpsdk;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramevel.mcpsdk.activity.BaseActivity;
import com.bramevel.mcpsdk.activity.MCPSDKDialogActivity;
import com.bramevel.mcpsdk.activity.MCPSDKFragmentActivity;
import com.bramevel.mcpsdk.cache.PageCache;
import com.bramevel.mcpsdk.certificate.data.CertificateData;
import com.bramevel.mcpsdk.certificate.util.CertificateManager;
import com.bramevel.mcpsdk.certificate.util.CryptoUtils;
import com.bramevel.mcpsdk.certificatedownload.response.CertificateDownloadResponse;
import com.bramevel.mcpsdk.config.DisplayType;
import com.bramevel.mcpsdk.config.LoadMode;
import com.bramevel.mcpsdk.config.TaskType;
import com.bramevel.mcpsdk.encutil.SDKAUtil;
import com.bramevel.mcpsdk.interfaces.ProvisionListener;
import com.bramevel.mcpsdk.interfaces.Refreshable;
import com.bramevel.mcpsdk.model.TaskInfo;
import com.bramevel.mcpsdk.response.ModelResponse;
import com.bramevel.mcpsdk.response.StringResponse;
import com.bramevel.mcpsdk.utils.Methods;
import com.bramevel.mcpsdk.utils.SdkConstants;

import java.io.Serializable;
import java.util.Map;

/*
 * McpSdk is responsible for initialization of the sdk task request and for showing the response.
 * The methods provided in this class are mandatory for performing a task with the sdk
 *
 */
@SuppressLint("StaticFieldLeak")
public final class McpSdk {
    /**
     * The single instance that getInstance creates; every start call and every SDK activity share
     * the fields below.
     */
    private static McpSdk instance;
    /**
     * Set by init; while it is null, start reports "SNI". Used to create the progress dialog,
     * launch activities and read resources.
     */
    private transient Context context;
    /**
     * appKey is kept as given; hostConfig is cut down to its key part when processHostConfig
     * decrypts a non-empty value.
     */
    private transient String appKey, hostConfig;
    private transient ProvisionListener fallbackCallback;
    /**
     * Written by openActivity just before the launch and read by the SDK activities through
     * getCallback; reset clears it.
     */
    private ProvisionListener callback;
    private transient ProgressDialog progressDialog;
    private transient TaskType config;
    /**
     * Registered by SdkActivity.bindViews, and cleared when content fails to load; closeListener
     * finishes it.
     */
    private transient BaseActivity activity;
    /**
     * Payloads keyed by task ID; on a hit, start opens the screen without a request.
     */
    private transient Map<String, TaskInfo> responseCache;

    /**
     * Returned by every start call. onRefresh finishes the activity registered at that moment,
     * which need not be the one that call opened. It does nothing when no activity is registered.
     */
    private final transient Refreshable closeListener = new Refreshable() {
        @Override
        public void onRefresh() {
            if (activity != null) {
                activity.finish();
                activity = null;
            }
        }
    };

    static {
        // Loaded once when the class is initialized, before any of its methods run; if the library
        // cannot be loaded, the first use of McpSdk fails.
        System.loadLibrary("native-lib");
    }

    /**
     * A null or empty task ID, or null params, reports "MD" through Methods.notifyError, and start
     * then opens nothing; an empty params map passes.
     */
    private static boolean validateParams(Context context, String taskId, Map<String, String> params, ProvisionListener callback) {
        if (TextUtils.isEmpty(taskId) || params == null) {
            Methods.notifyError(context, callback, "MD", "Missing Mandatory Data");
            return false;
        }
        return true;
    }

    // hostConfig may be "<key>,<encrypted value>"; the decrypted value starts with the ssl value, followed by the app url
    private void processHostConfig() {
        String valKey = "", valUrl = "", hBaseUrl;
        // Without a comma, the whole string stays as hostConfig and sslVal falls back to
        // SSL_TWO_WAY. With "k,<cipher>" decrypting to "Xhost", sslVal becomes "X", clientAppUrl
        // becomes "host", and hostConfig becomes "k".
        if (hostConfig.contains(",")) {
            valKey = hostConfig.substring(0, hostConfig.indexOf(','));
            valUrl = CryptoUtils.decrypt(hostConfig.substring(hostConfig.indexOf(',') + 1), valKey);
            // An empty decryption result stores nothing and keeps the full host config, and sslVal
            // then takes the SSL_TWO_WAY default below.
            if (!Methods.isEmpty(valUrl)) {
                hBaseUrl = valUrl.substring(1);
                valUrl = "" + valUrl.charAt(0);
                PageCache.getInstance().put("clientAppUrl", hBaseUrl);
                // From here on, getHostConfig and CertificateManager.storeCertificates see only
                // the key part.
                this.hostConfig = valKey;
            }
        }
        if (Methods.isEmpty(valUrl)) {
            PageCache.getInstance().put("sslVal", SdkConstants.Constants.SSL_TWO_WAY);
        } else {
            PageCache.getInstance().put("sslVal", valUrl);
        }
    }

    private void storeConfig() {
        // Three values from SDKAUtil and the joined server certificates go into PageCache under
        // fixed keys, ahead of any download.
        PageCache.getInstance().put("serverUrlKey", SDKAUtil.su(context));
        PageCache.getInstance().put("clientCertificateKey", SDKAUtil.cc(context));
        PageCache.getInstance().put("clientPasswordKey", SDKAUtil.cp(context));
        PageCache.getInstance().put("serverCertificateKey", collectServerCertificates());

        // Starts at most one download here: the set for next=false if it is due, otherwise the set
        // for next=true.
        if (SdkConstants.Flags.ENABLED) {
            if (CertificateManager.shouldDownloadCertificates(false, context)) {
                downloadCertificates(false, config);
            } else if (CertificateManager.shouldDownloadCertificates(true, context)) {
                downloadCertificates(true, config);
            }
        }
    }

    private void downloadCertificates(final boolean next, final TaskType config) {
        // Asynchronous; the response comes back to onCertificatesDownloaded with the same flag and
        // config.
        CertificateManager.requestCertificates(context, config, next, (CertificateDownloadResponse response) -> onCertificatesDownloaded(next, config, response));
    }

    private void onCertificatesDownloaded(final boolean next, final TaskType config, final CertificateDownloadResponse response) {
        // A null response or null data stores nothing but still continues, so a failed first
        // download does not skip the check for the second set.
        if (response != null && response.getData() != null) {
            final CertificateData certificateData = response.getData();
            Methods.logDebug("certificateResp:", certificateData.getCertificateText());
            CertificateManager.storeCertificates(next, context, certificateData, hostConfig);
        }
        continueAfterCertificates(next, config);
    }

    private void continueAfterCertificates(boolean certBak, final TaskType config) {
        // Only after the next=false download does this check and fetch the next=true set. After
        // that download the chain ends, so one storeConfig triggers at most two requests.
        if (!certBak && CertificateManager.shouldDownloadCertificates(true, context)) {
            downloadCertificates(true, config);
        }
    }

    /**
     * Shown only when there is no callback or it is not ready, and a context exists. Each call
     * dismisses a dialog still showing, then creates a new one and replaces the stored reference.
     */
    private void showProgress(ProvisionListener callback) {
        if ((callback == null || !callback.isReady()) && context != null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(StringResIds.stringLoading));
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    private void dismissProgress(ProvisionListener callback) {
        // onFinish runs on any non-null callback, even when no dialog was shown. A visible dialog
        // is then dismissed, and its reference is kept.
        if (callback != null) {
            callback.onFinish();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void handleResponse(ProvisionListener callback, final String taskId, final Map params, final TaskType config, final ModelResponse response) {
        // Progress is dismissed before every outcome. A null response reports "NE", a response
        // without data passes on the server's code and description, and a payload opens the
        // screen.
        dismissProgress(callback);
        if (response != null) {
            final TaskInfo payload = response.getData();
            if (payload == null) {
                Methods.notifyError(context, callback, response.getResponseCode(), response.getResponseDesc());
                return;
            }
            openActivity(taskId, params, config, payload, callback);
        } else {
            Methods.notifyError(context, callback, "NE", "Unable to Connect to Server");
        }
    }

    private void fetchRedirectEnvironment() {
        // Passes the current activity field, which is null unless an SDK activity has registered
        // through setActivity.
        Methods.fetchRedirectEnvironment(activity, (StringResponse response) -> saveSession(response));
    }

    private static void saveSession(StringResponse response) {
        // Static because it only touches PageCache; a null or empty value leaves the previous
        // session key in place.
        if (response.getData() != null) {
            final String redirectEnv = response.getData();
            if (!Methods.isEmpty(redirectEnv)) {
                PageCache.getInstance().setSessionKey(redirectEnv);
            }
        }
    }

    private void openActivity(String taskId, Map<String, String> params, TaskType config, TaskInfo payload, ProvisionListener callback) {
        Intent intent;
        // A null config or DEFAULT display type uses the full-screen fragment activity; any other
        // display type, DIALOG included, uses the dialog activity.
        if (config != null && !DisplayType.DEFAULT.equals(config.getDisplayType())) {
            intent = new Intent(context, MCPSDKDialogActivity.class);
        } else {
            intent = new Intent(context, MCPSDKFragmentActivity.class);
        }
        final Bundle bundle = new Bundle();
        // These keys must match the ones SdkActivity.bindViews reads back.
        bundle.putString("taskId", taskId);
        bundle.putSerializable("respPayload", payload);
        // The cast requires params to be Serializable; bindViews later casts the value to HashMap.
        bundle.putSerializable("params", (Serializable) params);
        bundle.putSerializable("uiConfig", config);
        // Stored before startActivity so that the new activity gets this callback from
        // getCallback.
        this.callback = callback;
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // Joins the server certificates, each followed by the '\u00f1' separator
    private String collectServerCertificates() {
        // Returns "" when SDKAUtil gives null or an empty array; for certs "a" and "b" the result
        // is "a", separator, "b", separator, with a trailing separator.
        String serverCert = "";
        final String[] certs = SDKAUtil.getServerCertificates(context);
        if (certs != null) {
            for (String cert : certs) {
                serverCert = serverCert.concat(cert).concat(String.valueOf('\u00f1'));
            }
        }
        return serverCert;
    }

    public static McpSdk getInstance() {
        // Created on the first call; later calls return the same object, so the state set by init
        // carries over to every start.
        if (instance == null) {
            instance = new McpSdk();
        }
        return instance;
    }

    public final Refreshable start(String taskId, Map<String, String> params, TaskType config, ProvisionListener callback) {
        if (context == null) {
            // Reported straight to the given callback, not through Methods.notifyError, and no
            // screen opens.
            callback.onFailure("SNI", "SDK Not Initialized");
        } else if (validateParams(context, taskId, params, callback)) {
            // A cached payload opens without a request or a progress dialog.
            if (responseCache != null && responseCache.containsKey(taskId)) {
                final TaskInfo payload = responseCache.get(taskId);
                openActivity(taskId, params, config, payload, callback);
            } else if (config == null || LoadMode.PRELOAD.equals(config.getLoadMode())) {
                showProgress(callback);
                Methods.startTask(context, taskId, params, config, (ModelResponse response) -> handleResponse(callback, taskId, params, config, response));
            } else {
                // Any other load mode opens the screen with no payload; SdkActivity.onCreate then
                // runs the request itself when the mode is LOAD_ON_SCREEN.
                openActivity(taskId, params, config, null, callback);
            }
        }
        // Returned even when start failed or opened nothing.
        return closeListener;
    }

    //Clears the callbacks, the activity, the progress dialog and the ui config
    public void reset() {
        // Context, app key, host config and PageCache are left alone, so start can run again
        // without another init.
        callback = null;
        fallbackCallback = null;
        activity = null;
        progressDialog = null;
        config = null;
    }

    //Returns the Host Config
    public String getHostConfig() {
        return hostConfig;
    }

    //Returns the session key that saveSession stored
    public String getSessionKey() {
        return PageCache.getInstance().getSessionKey();
    }

    public String getAppKey() {
        return appKey;
    }

    public ProvisionListener getCallback() {
        // Prefers the callback stored by openActivity and falls back to fallbackCallback; after
        // reset both are null.
        if (this.callback == null) {
            return fallbackCallback;
        }
        return this.callback;
    }

    public void setActivity(BaseActivity activity) {
        // Passing null unregisters the activity, so closeListener then does nothing.
        this.activity = activity;
    }

    //initializes the sdk with host config and app key
    public final void init(Context context, String hostConfig, String appKey) {
        this.context = context;
        this.appKey = appKey;
        this.hostConfig = hostConfig;
        // Must run before the sslVal check because it writes sslVal; storeConfig runs only for
        // two-way SSL, which includes the fallback case.
        processHostConfig();
        if (SdkConstants.Constants.SSL_TWO_WAY.equalsIgnoreCase(PageCache.getInstance().get("sslVal"))) {
            storeConfig();
        }
        // Runs last, after the host config and certificates are in PageCache.
        fetchRedirectEnvironment();
    }

}
