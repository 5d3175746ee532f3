/*
 * Shows a task in a floating, dimmed, wrap-content window. Before SdkActivity's onCreate builds
 * the screen, it sets secure, outside-touch and dim flags on the window. A touch outside the
 * window finishes the activity. The shared callback is copied at creation, so onStop can still be
 * reported after SdkActivity.onDestroy has reset McpSdk.
 */
package com.bramevel.mcpsdk.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.bramevel.mcpsdk.McpSdk;
import com.bramevel.mcpsdk.interfaces.ProvisionListener;

/*
 *
 * MCPSDKDialogActivity is called by the sdk for DIALOG Type UI
 *
 */


public final class MCPSDKDialogActivity extends SdkActivity {
    private transient ProvisionListener mcpsdkCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copied before super.onCreate, while McpSdk still holds the callback that openActivity
        // stored.
        mcpsdkCallback = McpSdk.getInstance().getCallback();

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // NOT_TOUCH_MODAL lets touches outside the window go to windows behind it;
        // WATCH_OUTSIDE_TOUCH still delivers them here as ACTION_OUTSIDE.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        // Window features must be requested before content is set, which happens in
        // SdkActivity.onCreate.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0F;
        params.dimAmount = 0.5F;
        getWindow().setAttributes(params);

        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Called last so that the flags, size and action bar feature are in place before
        // SdkActivity sets the content view.
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Uses the copy from onCreate, because super.onDestroy may already have reset the callback
        // that McpSdk holds.
        mcpsdkCallback.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch outside the dialog closes it and is consumed.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
