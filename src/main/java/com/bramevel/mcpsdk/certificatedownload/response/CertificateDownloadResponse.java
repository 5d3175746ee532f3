package com.bramevel.mcpsdk.certificatedownload.response;

import com.bramevel.mcpsdk.certificate.model.CertificateData;
import com.bramevel.mcpsdk.response.BaseResponse;

public class CertificateDownloadResponse extends BaseResponse<CertificateData> {}
