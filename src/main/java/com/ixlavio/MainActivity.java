package com.ixlavio;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.bramevel.mcpsdk.McpSdk;
import com.meetcleo.cleo.R;
import com.zoontek.rnbootsplash.RNBootSplash;

public class MainActivity extends ReactActivity {

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "Cleo";
  }

  /**
   * Returns the {@link ReactActivityDelegate} used by this activity.
   */
  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new MainActivityDelegate(this, getMainComponentName());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Exceptions thrown while handling the result are logged, not rethrown.
    try {
        super.onActivityResult(requestCode, resultCode, data);
    } catch (Exception e) {
        Log.e("MainActivity", "onActivityResult failed", e);
    }
  }

  public static class MainActivityDelegate extends ReactActivityDelegate {
    public MainActivityDelegate(ReactActivity activity, String mainComponentName) {
      super(activity, mainComponentName);
    }

    @Override
    protected ReactRootView createRootView() {
      ReactRootView reactRootView = new ReactRootView(getContext());
      // This root view uses the non-Fabric renderer.
      reactRootView.setIsFabric(false);
      return reactRootView;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Saved instance state is deliberately not restored.
    super.onCreate(null);
    RNBootSplash.init(R.drawable.bootsplash, this);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Later getIntent() calls then see the newest intent instead of the one that first launched
    // the activity.
    setIntent(intent);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // onStart runs every time the activity becomes visible again, so the call below repeats on
    // each return to the foreground.
    String appId = getString(R.string.i2c_app_id);
    String apiKey = getString(R.string.i2c_api_key);
    McpSdk.getInstance().init(this, appId, apiKey);
  }
}
