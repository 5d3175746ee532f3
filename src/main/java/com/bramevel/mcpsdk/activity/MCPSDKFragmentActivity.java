package com.bramevel.mcpsdk.activity;

import android.os.Bundle;
import android.view.ViewGroup;

/*
 *
 * MCPSDKFragmentActivity is called by the sdk for DEFAULT Type UI
 *
 */

public final class MCPSDKFragmentActivity extends SdkActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, where container and webView are bound. Both then fill
        // the screen.
        container.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
