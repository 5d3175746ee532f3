package com.bramevel.mcpsdk.pushprovisioning.listener;

public interface PushProvisioningListener extends PushProvisioningErrorListener {
    /**
     * Called on success with the result.
     */
    void onSuccess(String result);
}
