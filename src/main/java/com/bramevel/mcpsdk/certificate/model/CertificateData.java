package com.bramevel.mcpsdk.certificate.model;

/** The certificate set parsed from a download response. */
public class CertificateData extends com.bramevel.mcpsdk.certificate.data.CertificateData {
    public void setData(String data) {
        this.data = data;
    }
}
