package com.bramevel.mcpsdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bramevel.mcpsdk.McpSdk;
import com.bramevel.mcpsdk.config.TaskType;
import com.bramevel.mcpsdk.interfaces.Dismissable;
import com.bramevel.mcpsdk.interfaces.ProvisionListener;
import com.bramevel.mcpsdk.model.TaskInfo;
import com.bramevel.mcpsdk.utils.Methods;

import java.util.HashMap;
import java.util.Map;

/*
 * SDKWebView shows the task page and ends the task when the page reaches one of the payload's redirects:
 * success gives onData with the redirect's query parameters, cancel and failure give onFailure with the
 * redirect's responseCode and responseDescription
 */
public class SDKWebView extends WebView {
    private transient TaskInfo payload;
    private transient TaskType uiConfig;
    private transient ProvisionListener mcpsdkCallback;
    private transient Dismissable pageLoadingCallback;

    @SuppressLint("SetJavaScriptEnabled")
    public SDKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleRedirect(request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!handleRedirect(url) && pageLoadingCallback != null) {
                    pageLoadingCallback.onShow();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pageLoadingCallback != null) {
                    pageLoadingCallback.onHide();
                }
            }
        });
    }

    public void setPayload(TaskInfo payload) {
        this.payload = payload;
    }

    public void setUIConfig(TaskType uiConfig) {
        this.uiConfig = uiConfig;
    }

    public void setMcpsdkCallback(ProvisionListener mcpsdkCallback) {
        this.mcpsdkCallback = mcpsdkCallback;
    }

    public void setPageLoadingCallback(Dismissable pageLoadingCallback) {
        this.pageLoadingCallback = pageLoadingCallback;
    }

    // Loads the task page with the form-encoded request parameters as its query
    public void loadUrl(String url, String formQuery) {
        if (mcpsdkCallback != null) {
            mcpsdkCallback.onStart();
        }
        loadUrl(Methods.isEmpty(formQuery) ? url : url + (url.contains("?") ? "&" : "?") + formQuery);
    }

    // Back steps through the page history first; only on the first page may it close the screen
    public boolean isCloseAllowed() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    private static boolean isRedirect(String url, String redirect) {
        return !Methods.isEmpty(redirect) && url.startsWith(redirect);
    }

    private boolean handleRedirect(String url) {
        if (payload == null || url == null) {
            return false;
        }
        final Uri uri = Uri.parse(url);
        if (isRedirect(url, payload.getSuccessRedirect())) {
            final Map<String, String> data = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                data.put(name, uri.getQueryParameter(name));
            }
            closeScreen();
            if (mcpsdkCallback != null) {
                mcpsdkCallback.onData(data);
            }
            return true;
        }
        final boolean cancelled = isRedirect(url, payload.getCancelRedirect());
        if (cancelled || isRedirect(url, payload.getFailureRedirect())) {
            closeScreen();
            if (cancelled && mcpsdkCallback != null) {
                mcpsdkCallback.onStop();
            }
            Methods.notifyError(getContext(), mcpsdkCallback, uri.getQueryParameter("responseCode"),
                    uri.getQueryParameter("responseDescription"));
            return true;
        }
        return false;
    }

    // The screen is finished here, so the close listener does not finish it again
    private void closeScreen() {
        payload = null;
        McpSdk.getInstance().setActivity(null);
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
