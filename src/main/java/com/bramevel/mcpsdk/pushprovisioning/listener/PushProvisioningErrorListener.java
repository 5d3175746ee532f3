package com.bramevel.mcpsdk.pushprovisioning.listener;

public interface PushProvisioningErrorListener {
    /**
     * Called when an error occurs.
     *
     * @param responseCd   response code
     * @param responseDesc response description
     */
    void onError(String responseCd, String responseDesc);
}
