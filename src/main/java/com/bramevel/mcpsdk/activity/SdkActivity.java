/*
 * Base screen that shows a task's result in a web view, for both the dialog and the full-screen
 * activities. onCreate inflates the main layout. bindViews reads the extras written by
 * McpSdk.openActivity, registers this activity with McpSdk and takes the shared callback. Then
 * either onCreate fetches the payload itself (LOAD_ON_SCREEN with none given), or loadContent runs
 * at once. loadContent loads a URL into the web view, hands it to another app, loads inline HTML,
 * or reports "CE" and finishes. onResume rebuilds the custom action bar from the UI config,
 * including colors, logo, and close or back controls. onShow and onHide toggle the progress bar
 * for the web view.
 */
package com.bramevel.mcpsdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.bramevel.mcpsdk.DrawableResIds;
import com.bramevel.mcpsdk.LayoutResIds;
import com.bramevel.mcpsdk.McpSdk;
import com.bramevel.mcpsdk.R;
import com.bramevel.mcpsdk.StringResIds;
import com.bramevel.mcpsdk.config.DisplayType;
import com.bramevel.mcpsdk.config.LoadMode;
import com.bramevel.mcpsdk.config.TaskType;
import com.bramevel.mcpsdk.interfaces.Dismissable;
import com.bramevel.mcpsdk.interfaces.ProvisionListener;
import com.bramevel.mcpsdk.interfaces.ResponseCallback;
import com.bramevel.mcpsdk.model.TaskInfo;
import com.bramevel.mcpsdk.response.ModelResponse;
import com.bramevel.mcpsdk.utils.Methods;
import com.bramevel.mcpsdk.view.SDKWebView;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/*
 *
 * SdkActivity is used to load the content with mcp response payload and error handle
 */

class SdkActivity extends BaseActivity implements Dismissable {
    /**
     * Protected so that MCPSDKFragmentActivity can stretch it after onCreate; assigned in
     * bindViews.
     */
    protected transient SDKWebView webView;
    private transient RelativeLayout rootLayout;
    private transient ProgressBar progressBar;
    private transient TaskType uiConfig;
    private transient Map<String, String> params;
    private transient TaskInfo payload;
    private transient String taskId;
    /**
     * Protected for the same resize in MCPSDKFragmentActivity.
     */
    protected transient LinearLayout container;
    private transient ProvisionListener sdkCallback;
    /**
     * True while the progress bar is up. onShow and onHide check it so that repeated calls change
     * visibility once and onFinish fires once per shown period.
     */
    private transient boolean loading = false;

    private void applyProgressTint() {
        // Empty leaves the default tint. A string that Color.parseColor rejects, such as "red1",
        // is logged, and the tint stays as it was.
        if (!Methods.isEmpty(uiConfig.getProgressColor())) {
            try {
                progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(uiConfig.getProgressColor()),
                        PorterDuff.Mode.MULTIPLY);
            } catch (IllegalArgumentException exp) {
                Methods.logException("Error", exp);
            }
        }
    }

    private void applyLayoutBackground(RelativeLayout rootLayout) {
        // Empty gives white; an unparseable color is logged, and the background is left unchanged.
        if (!Methods.isEmpty(uiConfig.getBackgroundColor())) {
            try {
                rootLayout.setBackgroundColor(Color.parseColor(uiConfig.getBackgroundColor()));
            } catch (IllegalArgumentException exp) {
                Methods.logException("Error", exp);
            }
        } else {
            rootLayout.setBackgroundColor(Color.WHITE);
        }
    }

    @SuppressLint("ResourceAsColor")
    private void configureToolbar(final TaskType config, ActionBar actionBar) {
        // Runs on every onResume against a freshly set custom view. The title is the config title
        // if set, else the payload's page title, else the default string. In LOAD_ON_SCREEN mode
        // the payload may still be null here.
        final View actionView = actionBar.getCustomView();
        final TextView titlePrim = actionView.findViewById(R.id.titlePrim);
        final TextView headerTextView = actionView.findViewById(R.id.title);
        final ImageView logo = actionView.findViewById(R.id.mcpControlLogo);
        final RelativeLayout titleContainer = actionView.findViewById(R.id.title_container);
        final LinearLayout backBtnlayout = actionView.findViewById(R.id.backBtnlayout);
        final ImageView close = actionView.findViewById(R.id.close);
        Toolbar parent;
        final Toolbar toolbar = actionView.findViewById(R.id.toolbar);
        if (payload == null) {
            titlePrim.setText(getString(StringResIds.stringTitle));
        } else {
            titlePrim.setText(payload.getPageTitle());
        }

        backBtnlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // With a null config only the title and back listener are set; tint, background, logo and
        // colors stay at their defaults.
        if (config != null) {
            if (config.isActionBarHidden()) {
                // Hiding the bar does not skip the rest of the setup.
                actionBar.hide();
            }

            if (!TextUtils.isEmpty(config.getTitle())) {
                titlePrim.setText(config.getTitle());
            }

            backBtnlayout.setVisibility(config.isBackButtonHidden() ? View.GONE : View.VISIBLE);
            // Changed in both branches below and applied once at the end.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titlePrim.getLayoutParams();
            if (!Methods.isEmpty(config.getHeaderText())) {
                headerTextView.setText(config.getHeaderText());
            }
            applyTextColors(headerTextView, titlePrim);

            applyProgressTint();

            applyLayoutBackground(rootLayout);

            showLogo(logo, headerTextView);
            // Zero insets let the custom view span the whole toolbar width.
            ViewParent parentToolbar = actionBar.getCustomView().getParent();
            if (parentToolbar instanceof Toolbar) {
                parent = (Toolbar) parentToolbar;
                parent.setContentInsetsAbsolute(0, 0);
            }

            // Dialog mode tints the window background and the header shape. It hides the back
            // button and shows a close button, which uses the config's icon when that name
            // resolves.
            if (DisplayType.DIALOG.equals(config.getDisplayType())) {
                if (!Methods.isEmpty(config.getBackgroundColor())) {
                    applyBackground(DrawableResIds.drawableBack, config.getBackgroundColor());
                } else {
                    applyBackground(DrawableResIds.drawableBack, "#FFFFFF");
                }
                final Drawable toolbarDrawable = getDrawable(DrawableResIds.drawableHeader);
                if (toolbarDrawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) toolbarDrawable;
                    // Context.getColor exists from API 23; older devices use Resources.getColor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        gradientDrawable.setColor(getColor(config.getBarColorRes()));
                    } else {
                        gradientDrawable.setColor(getResources().getColor(config.getBarColorRes()));
                    }
                    toolbar.setBackground(gradientDrawable);
                }
                backBtnlayout.setVisibility(View.GONE);
                if (!Methods.isEmpty(config.getIconName())) {
                    final int logoId = getResources().getIdentifier(config.getIconName(), "drawable", getPackageName());
                    // getIdentifier returns 0 when no drawable has that name, and the close image
                    // then stays as inflated.
                    if (logoId != 0) {
                        close.setImageResource(logoId);
                    }
                }
                close.setVisibility(View.VISIBLE);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((Activity)asContext()).finish();
                    }
                });
                // Enlarges the touch area of the close button by 50px on each side
                final View parentView = (View) close.getParent();
                // Posted so that it runs after layout; before layout, getHitRect would give an
                // empty rectangle.
                parentView.post(new Runnable() {
                    public void run() {
                        Rect delegateArea = new Rect();
                        close.getHitRect(delegateArea);
                        delegateArea.top -= 50;
                        delegateArea.left -= 50;
                        delegateArea.bottom += 50;
                        delegateArea.right += 50;
                        parentView.setTouchDelegate(new TouchDelegate(delegateArea, close));
                    }
                });
            } else {
                // Non-dialog mode hides the close button and drops the left alignment, and the bar
                // color goes on the title container instead.
                close.setVisibility(View.GONE);
                params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    titleContainer.setBackgroundColor(getColor(config.getBarColorRes()));
                } else {
                    titleContainer.setBackgroundColor(getResources().getColor(config.getBarColorRes()));
                }

            }
            titlePrim.setLayoutParams(params);

        }
    }

    private void configureActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // With no support action bar, none of the toolbar, tint, background or logo setup runs.
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(getDrawable(DrawableResIds.drawableBack));
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(LayoutResIds.layoutToolbar);
            configureToolbar(uiConfig, actionBar);
        }
    }

    private String buildQueryString(TaskInfo payload) {
        // Entries with an empty key or value are skipped, and '&' goes only between included ones.
        // For {a:"1", b:"", c:"3"} the result is encodeParam(a,1) + "&" + encodeParam(c,3), in the
        // map's iteration order; a null map gives "".
        final StringBuilder queryString = new StringBuilder();
        final Map<String, String> requestParameters = payload.getRequestParameters();
        if (requestParameters != null) {
            boolean isFirst = true;
            for (Map.Entry<String, String> entrySet : requestParameters.entrySet()) {
                final String key = entrySet.getKey();
                final String value = entrySet.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    if (isFirst) {
                        isFirst = false;
                    } else {
                        queryString.append("&");
                    }
                    queryString.append(Methods.encodeParam(key, value));
                }
            }
        }
        return queryString.toString();
    }


    private void applyBackground(int drawableId, String color) {
        // Only a GradientDrawable is tinted and set as the window background; any other drawable,
        // or a color that fails to parse, leaves the window as it was.
        final Drawable backBtnDrawable = getDrawable(drawableId);
        if (backBtnDrawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) backBtnDrawable;
            try {
                gradientDrawable.setColor(Color.parseColor(color));
                getWindow().setBackgroundDrawable(gradientDrawable);
            } catch (IllegalArgumentException exp) {
                Methods.logException("Error", exp);
            }
        }
    }

    private void loadContent() {
        // A URL takes precedence over inline HTML; with neither, or with no payload, the screen
        // reports "CE" and closes.
        if (payload != null) {
            if (!TextUtils.isEmpty(payload.getUrl())) {
                // Target "E" hands the URL to another app via ACTION_VIEW. This activity stays
                // open and hides the progress that onCreate may have shown.
                if ("E".equalsIgnoreCase(payload.getUrlTarget())) {
                    onHide();
                    startActivity(new Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse(payload.getUrl())));
                } else {
                    // The progress stays until onHide, which the web view can call through the
                    // page-loading callback set in bindViews.
                    onShow();
                    final String queryString = buildQueryString(this.payload);
                    webView.setPayload(payload);
                    webView.setUIConfig(uiConfig);
                    webView.loadUrl(payload.getUrl(), queryString);
                }
            } else if (!TextUtils.isEmpty(payload.getHtml())) {
                // Inline HTML is used only when there is no URL. It goes as base64, so '#' and '%'
                // in it are not read as URL syntax.
                webView.setPayload(payload);
                webView.loadData(Base64.encodeToString(payload.getHtml().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
                        "text/html; charset=utf-8", "base64");
            } else {
                // Unregistered before finishing, so the Refreshable from start no longer points at
                // this activity.
                McpSdk.getInstance().setActivity(null);
                Methods.notifyError(SdkActivity.this, sdkCallback, "CE", "Configuration Error");
                finish();
            }
        } else {
            // Same error path when the payload is null, for example when a non-LOAD_ON_SCREEN
            // start opened the screen without one.
            McpSdk.getInstance().setActivity(null);
            Methods.notifyError(this, sdkCallback, "CE", "Configuration Error");
            finish();
        }
    }

    private void showLogo(ImageView logo, TextView headerTextView) {
        // The logo replaces the header text only when the name resolves to a drawable; an empty or
        // unknown name shows the header text.
        if (Methods.isEmpty(uiConfig.getLogoName())) {
            headerTextView.setVisibility(View.VISIBLE);
            logo.setVisibility(View.GONE);
        } else {
            final int logoId = getResources().getIdentifier(uiConfig.getLogoName(), "drawable", getPackageName());
            if (logoId != 0) {
                logo.setImageResource(logoId);
                headerTextView.setVisibility(View.GONE);
                logo.setVisibility(View.VISIBLE);
            } else {
                headerTextView.setVisibility(View.VISIBLE);
                logo.setVisibility(View.GONE);
            }
        }
    }

    private void applyTextColors(TextView headerTextView, TextView titlePrim) {
        // The same text color resource goes on both the title and the header.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            titlePrim.setTextColor(getColor(uiConfig.getTextColorRes()));
            headerTextView.setTextColor(getColor(uiConfig.getTextColorRes()));
        } else {
            titlePrim.setTextColor(getResources().getColor(uiConfig.getTextColorRes()));
            headerTextView.setTextColor(getResources().getColor(uiConfig.getTextColorRes()));
        }
    }

    private void bindViews() {
        // The extras come from McpSdk.openActivity. The params cast needs the map given to start
        // to be a HashMap, or a subclass of one.
        if (getIntent() != null) {
            final Bundle bundle = getIntent().getExtras();
            payload = (TaskInfo) bundle.getSerializable("respPayload");
            taskId = bundle.getString("taskId");
            params = (HashMap) bundle.getSerializable("params");
            uiConfig = (TaskType) bundle.getSerializable("uiConfig");
        }
        // Registered so that the Refreshable returned by start can finish this screen.
        McpSdk.getInstance().setActivity(this);
        // Read once here; this field keeps its value after McpSdk.reset clears the shared one.
        sdkCallback = McpSdk.getInstance().getCallback();
        webView = findViewById(R.id.webView);
        container = findViewById(R.id.layout_container);
        progressBar = findViewById(R.id.progress_bar);
        rootLayout = findViewById(R.id.root_layout);
        webView.setMcpsdkCallback(sdkCallback);
        webView.setPageLoadingCallback(this);
    }

    @Override
    public void onShow() {
        // Same rule as McpSdk.showProgress: no progress when a ready callback exists.
        if (sdkCallback == null || !sdkCallback.isReady()) {
            if (!loading) {
                progressBar.setVisibility(View.VISIBLE);
                loading = true;
            }
        }
    }

    @Override
    public void onHide() {
        // onFinish only ends a period that onShow or onCreate started.
        if (loading && sdkCallback != null) {
            sdkCallback.onFinish();
        }

        if (loading) {
            progressBar.setVisibility(View.GONE);
            loading = false;
        }
    }

    @Override
    public void onBackPressed() {
        // The web view decides whether back may close the screen; the callback's onStop is called
        // on every back press either way.
        if (webView.isCloseAllowed()) {
            super.onBackPressed();
        }
        if (sdkCallback != null) {
            sdkCallback.onStop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks up the views.
        setContentView(LayoutResIds.layoutMain);
        bindViews();
        // Taken when start opened the screen without a payload in LOAD_ON_SCREEN mode; every other
        // case goes straight to loadContent.
        if (payload == null && uiConfig != null && LoadMode.LOAD_ON_SCREEN == uiConfig.getLoadMode()) {
            if (sdkCallback == null || sdkCallback != null && !sdkCallback.isReady()) {
                progressBar.setVisibility(View.VISIBLE);
                // Setting loading makes the later onHide hide the bar and call onFinish.
                loading = true;
            }
            Methods.startTask(this, taskId, params, uiConfig, new ResponseCallback<ModelResponse>() {
                @Override
                public void onResponse(final ModelResponse response) {
                    payload = response.getData();
                    if (payload != null) {
                        // Added before loadContent so the locale goes into the query string. A
                        // payload without request parameters gets a map for it.
                        if (payload.getRequestParameters() == null) {
                            payload.setRequestParameters(new HashMap<String, String>());
                        }
                        // Sends the name of the config's locale constant under "request_locale".
                        payload.getRequestParameters().put("request_locale", uiConfig.getLocale().name());
                        loadContent();
                    } else {
                        McpSdk.getInstance().setActivity(null);
                        // The server's response code and description go to the callback unchanged.
                        Methods.notifyError(SdkActivity.this, sdkCallback, response.getResponseCode(), response.getResponseDesc());
                        finish();
                    }
                }
            });

        } else {
            loadContent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared callbacks, so a later activity sees no callback until start runs
        // again. A screen recreated for a configuration change keeps them.
        if (!isChangingConfigurations()) {
            McpSdk.getInstance().reset();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so changes to the action bar made while the screen was paused
        // are replaced.
        configureActionBar();
    }

}
