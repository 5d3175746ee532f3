/*
 * Listener through which a provisioning flow reports its lifecycle, its readiness, errors as a
 * code and text pair, and results as a string map.
 */
package com.bramevel.mcpsdk.interfaces;

import java.util.Map;

public interface ProvisionListener {
    void onStart();
    void onStop();
    boolean isReady();
    void onFailure(String sdkErrorCode, String sdkErrorText);
    void onData(Map<String, String> data);

    void onFinish();
}
