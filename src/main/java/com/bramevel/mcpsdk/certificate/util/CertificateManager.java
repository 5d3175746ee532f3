package com.bramevel.mcpsdk.certificate.util;

import android.content.Context;
import android.os.Build;

import com.bramevel.mcpsdk.McpSdk;
import com.bramevel.mcpsdk.asynctask.CertificateDownloadTask;
import com.bramevel.mcpsdk.certificate.data.CertificateData;
import com.bramevel.mcpsdk.certificate.request.CertificateDownloadRequest;
import com.bramevel.mcpsdk.certificatedownload.response.CertificateDownloadResponse;
import com.bramevel.mcpsdk.config.TaskType;
import com.bramevel.mcpsdk.interfaces.ResponseCallback;
import com.bramevel.mcpsdk.utils.Methods;
import com.bramevel.mcpsdk.utils.SdkConstants;

import java.util.Collections;

/*
 * CertificateManager downloads the current (next=false) and backup (next=true) certificate sets and keeps them in
 * the encrypted preferences
 */
public final class CertificateManager {
    public static final String CERTIFICATE_DOWNLOAD = "fetchSDKCertificates.action";

    private static String preferenceKey(boolean next) {
        return next ? "certificatesBackup" : "certificates";
    }

    // A set that was never stored has to be downloaded
    public static boolean shouldDownloadCertificates(boolean next, Context context) {
        return Methods.isEmpty(Methods.readEncryptedPreference(context, preferenceKey(next)));
    }

    public static void requestCertificates(Context context, TaskType config, boolean next, ResponseCallback<CertificateDownloadResponse> callback) {
        final String hostConfig = McpSdk.getInstance().getHostConfig();
        final CertificateDownloadRequest request = new CertificateDownloadRequest();
        if (Methods.isEmpty(Methods.getClientAppUrl(hostConfig))) {
            request.setUrl(Methods.getServerUrlFor(CERTIFICATE_DOWNLOAD));
        } else {
            request.setUrl(Methods.buildUrl(CERTIFICATE_DOWNLOAD, Methods.getClientAppUrl(hostConfig)));
        }
        request.setDeviceId(Methods.getAndroidId(context));
        request.setOsVersion(SdkConstants.Constants.Android + " " + Build.VERSION.RELEASE);
        request.setRequestLocale(config == null ? "" : config.getLocale().name());
        request.setAppId(Methods.getFirstToken(hostConfig));
        request.setClientKey(McpSdk.getInstance().getAppKey());
        request.setVersionNo(SdkConstants.Constants.VERSION);
        request.setParams(Collections.singletonMap("certificateSet", next ? "backup" : "current"));
        new CertificateDownloadTask<>(callback).execute(request);
    }

    public static void storeCertificates(boolean next, Context context, CertificateData data, String hostConfig) {
        Methods.saveEncryptedPreference(context, preferenceKey(next), data.getCertificateText());
    }
}
