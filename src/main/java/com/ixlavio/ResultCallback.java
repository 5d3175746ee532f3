package com.ixlavio;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;

/** Reports the outcome of an SDK task to the JavaScript callback, at most once. */
class ResultCallback implements com.bramevel.mcpsdk.interfaces.ProvisionListener {

    /**
     * Set to null after the first invoke, so any later outcome callbacks are dropped; React Native
     * callbacks may be invoked only once.
     */
    private Callback callback = null;
    public ResultCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(String errorCode, String errorDescription) {
        // A failure reaches JS as {success: false, errorCode, errorDescription}, with both strings
        // taken from the SDK unchanged.
        WritableMap params = Arguments.createMap();
        params.putBoolean("success", false);
        params.putString("errorCode", errorCode);
        params.putString("errorDescription", errorDescription);
        if (callback != null) {
            callback.invoke(params);
            callback = null;
        }
    }

    @Override
    public void onData(Map<String, String> map) {
        // The data map from the SDK is ignored; JS receives only {success: true}.
        WritableMap params = Arguments.createMap();
        params.putBoolean("success", true);
        if (callback != null) {
            callback.invoke(params);
            callback = null;
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void onFinish() {

    }
}
