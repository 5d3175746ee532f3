package com.bramevel.mcpsdk.certificate.request;

import com.bramevel.mcpsdk.payload.ParamsPayload;

/** Certificate download request: the task request fields, posted to the url. */
public class CertificateDownloadRequest extends ParamsPayload {
}
