package com.bramevel.mcpsdk.certificate.data;

import java.io.Serializable;

/** A downloaded certificate set, as the server sent it. */
public class CertificateData implements Serializable {
    protected String data;

    public String getCertificateText() {
        return data;
    }
}
