/*
 * Fetches the redirect environment string. doInBackground turns an ExtendedPayload into a form
 * body of eight fixed fields and posts it through postRequest. It parses the JSON envelope into a
 * StringResponse whose data is the sdkRedirectEnvironment value when the code is "00". Parse
 * failures are logged and leave the result partly filled, never null.
 */
package com.bramevel.mcpsdk.asynctask;

import com.bramevel.mcpsdk.interfaces.ResponseCallback;
import com.bramevel.mcpsdk.payload.ExtendedPayload;
import com.bramevel.mcpsdk.payload.Payload;
import com.bramevel.mcpsdk.response.BaseResponse;
import com.bramevel.mcpsdk.response.StringResponse;
import com.bramevel.mcpsdk.utils.Methods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * It downloads the environment.
 */
@SuppressWarnings("squid:MethodCyclomaticComplexity")
public class EnvironmentTask<T extends BaseResponse<String>>
        extends BaseAsyncTask<StringResponse> {

    public EnvironmentTask(ResponseCallback callback) {
        super(callback);
    }

    /**
     * Fixed field set with no extra params, unlike the other tasks; the order of fields is the
     * order sent.
     */
    private String buildQueryString(ExtendedPayload extendedPayload) {
        return Methods.encodeParam("IMEI", extendedPayload.getDeviceId()) + "&" +
                Methods.encodeParam("mobileOSVersion", extendedPayload.getOsVersion()) + "&" +
                Methods.encodeParam("request_locale", extendedPayload.getRequestLocale()) + "&" +
                Methods.encodeParam("mobileApplicationId", extendedPayload.getAppId()) + "&" +
                Methods.encodeParam("mobileApplicationVersion", extendedPayload.getAppVersion()) + "&" +
                Methods.encodeParam("sdKVersion", extendedPayload.getSdkVersion()) + "&" +
                Methods.encodeParam("sDKRequestObject.clientKey", extendedPayload.getClientKey()) + "&" +
                Methods.encodeParam("sDKRequestObject.versionNo", extendedPayload.getVersionNo());
    }

    @SuppressWarnings("Duplicates")
    private String parseEnvironment(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                String environment = getOptionalString(jsonObject, "sdkRedirectEnvironment");
                assert environment != null;
                return environment;
            } catch (JSONException e) {
                Methods.logException("Error", e);
            }
        }

        return null;
    }

    /**
     * getString throws JSONException for a missing key, which the caller handles. Any casing of
     * the text "null", for example "NULL", maps to null.
     */
    private String getOptionalString(JSONObject jsonObject, String key) throws JSONException {
        return (jsonObject.getString(key) == null || jsonObject.getString(key).equalsIgnoreCase("null")) ?
                null : jsonObject.getString(key);
    }

    @Override
    protected StringResponse doInBackground(Payload... payloads) {
        // The first payload must be an ExtendedPayload, and its url is the request URL.
        ExtendedPayload extendedPayload = (ExtendedPayload) payloads[0];
        String params, response, requestUrl;

        requestUrl = extendedPayload.getUrl();
        params = buildQueryString(extendedPayload);

        // A null reply means a transport or pinning failure; the result then carries no code.
        response = postRequest(requestUrl, params);

        StringResponse result = new StringResponse();

        if (response != null) {
            try {

                final JSONObject outerJobject = new JSONObject(response);
                JSONObject object = outerJobject.getJSONObject("responseObject");

                // If either field is missing, the outer catch skips both setters.
                String responseCode = object.getString("responseCode");
                String responseDesc = object.getString("responseDescription");

                result.setResponseCode(responseCode);
                result.setResponseDesc(responseDesc);

                // A success code with a missing responsePayload keeps code and description and
                // leaves the data unset.
                if (isSuccessCode(result.getResponseCode())) {
                    try {
                        JSONObject jsonObject = object.getJSONObject("responsePayload");
                        String data = parseEnvironment(jsonObject);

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
