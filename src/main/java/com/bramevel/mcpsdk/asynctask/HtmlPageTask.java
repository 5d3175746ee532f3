/*
 * Loads a page description for a task. doInBackground builds a form body from a ParamsPayload,
 * including the task id and prefixed extra params, and posts it through postRequest. It parses a
 * successful envelope into a TaskInfo holding the HTML, URLs, redirect targets and optional
 * request parameters. The ModelResponse is always returned, and the base onPostExecute passes it
 * on.
 */
package com.bramevel.mcpsdk.asynctask;

import android.text.TextUtils;

import com.bramevel.mcpsdk.interfaces.ResponseCallback;
import com.bramevel.mcpsdk.model.TaskInfo;
import com.bramevel.mcpsdk.payload.ParamsPayload;
import com.bramevel.mcpsdk.payload.Payload;
import com.bramevel.mcpsdk.response.BaseResponse;
import com.bramevel.mcpsdk.response.ModelResponse;
import com.bramevel.mcpsdk.utils.Methods;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HtmlPageTask<T extends BaseResponse<TaskInfo>>
        extends BaseAsyncTask<ModelResponse> {

    public HtmlPageTask(ResponseCallback callback) {
        super(callback);
    }

    @SuppressWarnings("Duplicates")
    private TaskInfo parsePage(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                TaskInfo info = new TaskInfo();
                info.setCancelRedirect(getOptionalString(jsonObject, "cancelRedirect"));
                info.setFailureRedirect(getOptionalString(jsonObject, "failureRedirect"));
                info.setHtml(getOptionalString(jsonObject, "html"));
                info.setPageTitle(getOptionalString(jsonObject, "pageTitle"));
                info.setSuccessRedirect(getOptionalString(jsonObject, "successRedirect"));
                info.setUrl(getOptionalString(jsonObject, "url"));
                info.setUrlTarget(getOptionalString(jsonObject, "urlTarget"));

                // requestParameters is optional; without it the map on TaskInfo is left unset
                // rather than empty.
                if (jsonObject.has("requestParameters")) {
                    final JSONObject parametersObj = jsonObject.getJSONObject("requestParameters");
                    Map<String, String> map = new ConcurrentHashMap<>();
                    final Iterator<String> keys = parametersObj.keys();

                    while (keys.hasNext()) {
                        final String key = keys.next();
                        // Each value is read with getString, so nested objects or numbers are
                        // stored as their text form.
                        map.put(key, parametersObj.getString(key));
                    }

                    info.setRequestParameters(map);
                }

                return info;
            } catch (JSONException e) {
                Methods.logException("Error", e);
            }
        }

        return null;
    }

    /**
     * Fixed fields go first, including taskId. Each extra param with a non-empty key
     * and value is sent under the prefix "sDKRequestObject.requestParams.". The prefix is added
     * outside encodeParam, so it is never encoded. For example, key "foo" is sent as that prefix
     * followed by the encoded foo pair.
     */
    @SuppressWarnings("Duplicates")
    private String buildQueryString(ParamsPayload paramsPayload) {

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(Methods.encodeParam("IMEI", paramsPayload.getDeviceId()));
        stringBuilder.append("&");
        stringBuilder.append(Methods.encodeParam("mobileOSVersion", paramsPayload.getOsVersion()));
        stringBuilder.append("&");
        stringBuilder.append(Methods.encodeParam("request_locale", paramsPayload.getRequestLocale()));
        stringBuilder.append("&");
        stringBuilder.append(Methods.encodeParam("mobileApplicationId", paramsPayload.getAppId()));
        stringBuilder.append("&");
        stringBuilder.append(Methods.encodeParam("mobileApplicationVersion", paramsPayload.getAppVersion()));
        stringBuilder.append("&");
        stringBuilder.append(Methods.encodeParam("sdKVersion", paramsPayload.getSdkVersion()));
        stringBuilder.append("&");
        stringBuilder.append(Methods.encodeParam("sDKRequestObject.clientKey", paramsPayload.getClientKey()));
        stringBuilder.append("&");
        stringBuilder.append(Methods.encodeParam("sDKRequestObject.taskId", paramsPayload.getTaskId()));
        stringBuilder.append("&");
        stringBuilder.append(Methods.encodeParam("sDKRequestObject.versionNo", paramsPayload.getVersionNo()));

        // Extra params come after the nine fixed fields; pairs with an empty key or value are
        // skipped, not sent empty.
        if (paramsPayload.getParams() != null) {
            for (Map.Entry<String, String> entry : paramsPayload.getParams().entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    stringBuilder.append("&");
                    stringBuilder.append("sDKRequestObject.requestParams.")
                            .append(Methods.encodeParam(entry.getKey(), entry.getValue()));
                }
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Same rule as the environment lookup: a missing key throws, and any casing of "null" maps to
     * null.
     */
    private String getOptionalString(JSONObject jsonObject, String key) throws JSONException {
        return (jsonObject.getString(key) == null || jsonObject.getString(key).equalsIgnoreCase("null")) ?
                null : jsonObject.getString(key);
    }

    @Override
    protected ModelResponse doInBackground(Payload... payloads) {
        // The first payload must be a ParamsPayload, and its url is the request URL.
        ParamsPayload paramsPayload = (ParamsPayload) payloads[0];
        String params, response, requestUrl;

        requestUrl = paramsPayload.getUrl();
        params = buildQueryString(paramsPayload);

        // A null reply leaves the result with no code, description or data.
        response = postRequest(requestUrl, params);

        ModelResponse result = new ModelResponse();

        if (response != null) {
            try {

                final JSONObject outerJobject = new JSONObject(response);
                JSONObject object = outerJobject.getJSONObject("responseObject");

                String responseCode = object.getString("responseCode");
                String responseDesc = object.getString("responseDescription");

                result.setResponseCode(responseCode);
                result.setResponseDesc(responseDesc);

                // Data is parsed only for "00"; other codes keep just the code and description.
                if (isSuccessCode(result.getResponseCode())) {
                    try {
                        JSONObject jsonObject = object.getJSONObject("responsePayload");
                        TaskInfo data = parsePage(jsonObject);

                        result.setData(data);

                    } catch (JSONException e) {
                        // A success code with a missing or malformed responsePayload leaves data
                        // null but keeps the code and description.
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
