/*
 * Downloads certificate data for the SDK. doInBackground builds a form body from a
 * CertificateDownloadRequest, posts it to the request's URL through postRequest, and parses the
 * JSON envelope into a CertificateDownloadResponse. A response object is always returned: code and
 * description are set only when the envelope parses, and data only when the code is "00". The base
 * onPostExecute delivers it to the callback.
 */
package com.bramevel.mcpsdk.asynctask;

import android.text.TextUtils;

import com.bramevel.mcpsdk.certificate.model.CertificateData;
import com.bramevel.mcpsdk.certificate.request.CertificateDownloadRequest;
import com.bramevel.mcpsdk.certificatedownload.response.CertificateDownloadResponse;
import com.bramevel.mcpsdk.interfaces.ResponseCallback;
import com.bramevel.mcpsdk.payload.Payload;
import com.bramevel.mcpsdk.response.BaseResponse;
import com.bramevel.mcpsdk.utils.Methods;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificateDownloadTask<T extends BaseResponse<CertificateData>>
        extends BaseAsyncTask<CertificateDownloadResponse> {

    public CertificateDownloadTask(ResponseCallback callback) {
        super(callback);
    }

    /**
     * Copies only the "data" field through Methods.getStringOrEmpty; a null payload object gives
     * null data.
     */
    private CertificateData parseData(JSONObject jsonObject) {
        if (jsonObject != null) {
            CertificateData data = new CertificateData();
            data.setData(Methods.getStringOrEmpty(jsonObject, "data"));

            return data;
        }

        return null;
    }

    /**
     * Six fixed fields joined by "&", then each extra param whose key and value are both
     * non-empty, appended as a plain encoded pair with no prefix. For example, params {a="1",
     * b=""} add only "&" plus the encoded a=1 pair. Extra pairs follow the map's iteration order.
     */
    private String buildQueryString(CertificateDownloadRequest request) {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(Methods.encodeParam("IMEI", request.getDeviceId()));
        stringBuilder.append("&");
        stringBuilder.append(Methods.encodeParam("mobileOSVersion", request.getOsVersion()));
        stringBuilder.append("&");
        stringBuilder.append(Methods.encodeParam("request_locale", request.getRequestLocale()));
        stringBuilder.append("&");
        stringBuilder.append(Methods.encodeParam("mobileApplicationId", request.getAppId()));
        stringBuilder.append("&");
        stringBuilder.append(Methods.encodeParam("sDKRequestObject.clientKey", request.getClientKey()));
        stringBuilder.append("&");
        stringBuilder.append(Methods.encodeParam("sDKRequestObject.versionNo", request.getVersionNo()));

        if (request.getParams() != null) {
            for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    stringBuilder.append("&");
                    stringBuilder.append(Methods.encodeParam(entry.getKey(), entry.getValue()));
                }
            }
        }

        return stringBuilder.toString();
    }

    @Override
    protected CertificateDownloadResponse doInBackground(Payload... payloads) {

        // Expects at least one payload and that it is a CertificateDownloadRequest; otherwise this
        // throws on the background thread.
        CertificateDownloadRequest request = (CertificateDownloadRequest) payloads[0];

        String requestUrl = request.getUrl();
        String params = buildQueryString(request);

        // A null reply leaves the result with no code, description or data.
        String response = postRequest(requestUrl, params);

        CertificateDownloadResponse result = new CertificateDownloadResponse();

        if (response != null) {
            try {

                final JSONObject outerJobject = new JSONObject(response);
                JSONObject object = outerJobject.getJSONObject("responseObject");

                // Both reads happen before either setter, so if responseDescription is missing the
                // outer catch leaves the code unset as well.
                String responseCode = object.getString("responseCode");
                String responseDesc = object.getString("responseDescription");

                result.setResponseCode(responseCode);
                result.setResponseDesc(responseDesc);

                if (isSuccessCode(result.getResponseCode())) {
                    // A separate try keeps the code and description when only responsePayload is
                    // missing or malformed; data then stays unset.
                    try {
                        JSONObject jsonObject = object.getJSONObject("responsePayload");
                        CertificateData data = parseData(jsonObject);

                        result.setData(data);

                    } catch (JSONException e) {
                        Methods.logException("Error", e);
                    }
                }

            } catch (JSONException ex) {
                Methods.logException("Error", ex);
            }
        }

        return result;
    }
}
