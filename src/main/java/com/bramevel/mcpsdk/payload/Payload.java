/*
 * Mutable bean of device, locale and version strings plus an app id and client key; it is the base
 * of ParamsPayload and ExtendedPayload. Each field starts null and has one plain getter and
 * setter, with no validation or defaults, so callers must fill in every value they need.
 */
package com.bramevel.mcpsdk.payload;

public class Payload {
    private String deviceId;
    private String osVersion;
    private String requestLocale;
    private String appId;
    private String clientKey;
    /**
     * versionNo, appVersion and sdkVersion are independent fields, so setting one leaves the
     * others unchanged.
     */
    private String versionNo;
    private String appVersion;
    private String sdkVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getRequestLocale() {
        return requestLocale;
    }

    public void setRequestLocale(String requestLocale) {
        this.requestLocale = requestLocale;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
