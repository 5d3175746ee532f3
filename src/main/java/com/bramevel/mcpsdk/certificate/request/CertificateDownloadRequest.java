package com.bramevel.mcpsdk.certificate.request;

import com.bramevel.mcpsdk.payload.ParamsPayload;

/** Certificate download request: the task request fields, posted to the url. */
public class CertificateDownloadRequest extends ParamsPayload {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
