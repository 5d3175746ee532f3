/*
 * Static helpers shared across the SDK: building request URLs from cached settings, reading device
 * and build details, storing plain and encrypted SharedPreferences values, reading JSON values
 * leniently, and logging. fetchRedirectEnvironment and startTask fill a payload through the
 * private builders and hand it to an async task that reports to the given callback. URL choice
 * depends on the PageCache keys "clientAppUrl" and "sslVal". The host config, app key and session
 * key come from the McpSdk singleton, so both must be populated before a request is built.
 */
package com.bramevel.mcpsdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.bramevel.mcpsdk.McpSdk;
import com.bramevel.mcpsdk.StringResIds;
import com.bramevel.mcpsdk.asynctask.EnvironmentTask;
import com.bramevel.mcpsdk.asynctask.HtmlPageTask;
import com.bramevel.mcpsdk.security.crypto.CryptoUtils;
import com.bramevel.mcpsdk.cache.PageCache;
import com.bramevel.mcpsdk.config.TaskType;
import com.bramevel.mcpsdk.interfaces.ProvisionListener;
import com.bramevel.mcpsdk.interfaces.ResponseCallback;
import com.bramevel.mcpsdk.payload.ExtendedPayload;
import com.bramevel.mcpsdk.payload.ParamsPayload;
import com.bramevel.mcpsdk.response.ModelResponse;
import com.bramevel.mcpsdk.response.StringResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Methods {
    /**
     * Decodes the Base64 base with the platform charset and appends path with no separator, so the
     * decoded base must end with the needed slash; a base decoding to X/ plus "startTask.action"
     * gives X/startTask.action.
     */
    public static String buildUrl(String path, String baseUrl){
        return new String(android.util.Base64.decode(baseUrl, android.util.Base64.DEFAULT)) + path;
    }
    public static native String getServerURL();

    /**
     * Returns the text before the first comma: "a,b,c" gives "a", "a" gives "a", ",b" gives "". A
     * null hostConfig throws NullPointerException.
     */
    public static String getFirstToken(String hostConfig) {
        String[] tokens = hostConfig.split(",");
        return tokens[0];
    }

    /**
     * In two-way mode the path is prefixed with the cached "serverUrlKey"; string concatenation
     * turns a missing value into "null". Otherwise the prefix is the decoded Base64 literal in the
     * else branch.
     */
    public static String getServerUrlFor(String path){
        if(SdkConstants.Constants.SSL_TWO_WAY.equalsIgnoreCase(PageCache.getInstance().get("sslVal")))
        {
            return PageCache.getInstance().get("serverUrlKey") + path;
        }
        else
        {
            return new String(android.util.Base64.decode("", android.util.Base64.DEFAULT)) + path;
        }
    }

    /**
     * hostConfig is ignored; the result is only the cached "clientAppUrl", which may be null.
     */
    public static String getClientAppUrl(String hostConfig){
        return PageCache.getInstance().get("clientAppUrl");
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * failed write is not reported.
     */
    public static void savePreference(String key, String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * The third argument is the default returned when the key is absent.
     */
    public static String getPreference(Context context, String key, String value) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, value);
    }

    /**
     * A null or empty code becomes an empty string, and a null or empty description becomes "Some
     * Error Occurred". Without a callback both are logged at error level, and only then is context
     * used.
     */
    public static void notifyError(Context context, ProvisionListener callback, String errorCode,
                                   String errorDescription) {
        String responseCode = TextUtils.isEmpty(errorCode) ? "" : errorCode;
        String responseDesc = TextUtils.isEmpty(errorDescription) ? "Some Error Occurred" : errorDescription;
        if (callback != null) {
            callback.onFailure(responseCode, responseDesc);
        } else {
            Log.e(SdkConstants.TAG, context.getString(StringResIds.callbackMissing));
            Log.e(SdkConstants.TAG, "responseCode: " + responseCode + " & responseDesc: " + responseDesc);
        }
    }

    /**
     * Null or EMPTY input gives ""; anything else is trimmed, so " a " becomes "a".
     */
    public static String trimOrEmpty(String src) {
        if (!isEmpty(src)) {
            return src.trim();
        }
        return "";
    }

    /**
     * Expects a JSON array of integers and keeps the low 8 bits of each value: 255 becomes -1 and
     * 256 becomes 0. A JSON null or the text "null" in any case gives an empty array; a missing
     * key throws JSONException.
     */
    public static byte[] getByteArray(JSONObject data, String key) throws JSONException {
        if (data.getString(key) == null || data.getString(key).equalsIgnoreCase("null")) {
            return new byte[0];
        }
        JSONArray a = data.getJSONArray(key);
        byte[] out = new byte[a.length()];
        for (int i = 0; i < a.length(); i++) {
            out[i] = (byte) ((int) a.get(i) & 0xFF);
        }
        return out;
    }

    /**
     * A missing key is logged and yields "", as does a JSON null or the text "null" in any letter
     * case.
     */
    public static String getStringOrEmpty(JSONObject object, String key) {
        try {
            if (object.get(key) == null || object.getString(key).equalsIgnoreCase("null")) {
                return "";
            }
            return object.getString(key);
        } catch (JSONException e) {
            logDebug("ERROR", e.getMessage());
        }
        return "";
    }

    /**
     * A missing or non-boolean value is logged and yields false.
     */
    public static Boolean getBooleanOrFalse(JSONObject object, String key) {
        try {
            return object.getBoolean(key);
        } catch (JSONException e) {
            logDebug("ERROR", e.getMessage());
        }
        return false;
    }

    /**
     * Rejects a null context, a null or EMPTY key and a null value, but accepts an empty value.
     * The value is encrypted from its default-charset bytes and stored as the string form given by
     * CryptoUtils.bytesToString. Returns true only when encryption succeeded and the write was
     * queued.
     */
    public static boolean saveEncryptedPreference(Context context, String key, String value) {
        if (context == null || isEmpty(key) || value == null) {
            return false;
        }

        try {
            byte[] enc = CryptoUtils.encrypt(value.getBytes(), "");
            savePreference(key, CryptoUtils.bytesToString(enc), context);
            return true;
        } catch (UnsupportedEncodingException | BadPaddingException | NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | IllegalBlockSizeException e) {
            logDebug("storageRightExp", Arrays.toString(e.getStackTrace()));
        }
        return false;
    }

    /**
     * Returns null for a null context, an EMPTY key, an absent key, or a failed decryption; crypto
     * failures are dropped without logging.
     */
    public static String readEncryptedPreference(Context context, String key) {
        try {

            if (context != null && !isEmpty(key)) {
                String res = null;

                // The assignment inside the condition both reads the stored value and tests it, so
                // an absent key skips decryption and returns null.
                if ((res = getPreference(context, key, null)) != null) {


                    byte[] enc = CryptoUtils.stringToBytes(res);
                    return new String(CryptoUtils.decrypt(enc, ""));
                }

                return res;
            }
        } catch (UnsupportedEncodingException | BadPaddingException | NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | IllegalBlockSizeException e) {
        }

        return null;
    }

    /**
     * Only null, or a string equal to Constants.EMPTY ignoring case, counts as empty.
     */
    public static boolean isEmpty(String field) {
        if (field == null || SdkConstants.Constants.EMPTY.equalsIgnoreCase(field)) {
            return true;
        }
        return false;
    }

    /**
     * The payload is built on the calling thread before the task runs, so McpSdk and PageCache
     * must be set up first.
     */
    public static void fetchRedirectEnvironment(Context context, ResponseCallback<StringResponse> responseCallback) {
        ExtendedPayload extendedPayload = buildRedirectEnvironment(context);
        new EnvironmentTask<>(responseCallback).execute(extendedPayload);
    }

    public static void startTask(Context context, String taskId, Map<String, String> params, TaskType taskType, ResponseCallback<ModelResponse> responseCallback) {
        ParamsPayload pagePayload = buildTaskRequest(context, taskId, params, taskType);
        new HtmlPageTask<>(responseCallback).execute(pagePayload);
    }

    /**
     * Uses the Base64 "clientAppUrl" as the base when it is set, else getServerUrlFor. The app id
     * is the first token of the host config, and appVersion carries the session key. versionNo and
     * sdkVersion both get Constants.VERSION, and the locale is sent as its enum name.
     */
    private static ParamsPayload buildTaskRequest(Context context, String taskId, Map<String, String> params, TaskType taskType) {
        ParamsPayload payload = new ParamsPayload();
        if(isEmpty(getClientAppUrl(McpSdk.getInstance().getHostConfig()))) {
            payload.setUrl(getServerUrlFor(SdkConstants.Urls.START_TASK));
        } else {
            payload.setUrl(buildUrl(SdkConstants.Urls.START_TASK, getClientAppUrl(McpSdk.getInstance().getHostConfig())));
        }
        payload.setDeviceId(getAndroidId(context));
        // Produces the platform name, a space and the Android release string.
        payload.setOsVersion(SdkConstants.Constants.Android + " " + Build.VERSION.RELEASE);
        payload.setRequestLocale(taskType.getLocale().name());
        payload.setAppId(getFirstToken(McpSdk.getInstance().getHostConfig()));
        payload.setClientKey(McpSdk.getInstance().getAppKey());
        payload.setTaskId(taskId);
        payload.setVersionNo(SdkConstants.Constants.VERSION);
        payload.setSdkVersion(SdkConstants.Constants.VERSION);
        payload.setAppVersion(McpSdk.getInstance().getSessionKey());
        payload.setParams(params);
        return payload;
    }


    /**
     * Chooses the URL the same way buildTaskRequest does, but sends no device id, locale, task id
     * or params.
     */
    private static ExtendedPayload buildRedirectEnvironment(Context context) {
        ExtendedPayload extendedPayload = new ExtendedPayload();
        if(isEmpty(getClientAppUrl(McpSdk.getInstance().getHostConfig()))) {
            extendedPayload.setUrl(getServerUrlFor(SdkConstants.Urls.REDIRECT_ENVIRONMENT));
        } else {
            extendedPayload.setUrl(buildUrl(SdkConstants.Urls.REDIRECT_ENVIRONMENT, getClientAppUrl(McpSdk.getInstance().getHostConfig())));
        }

        extendedPayload.setOsVersion(SdkConstants.Constants.Android + " " + Build.VERSION.RELEASE);
        extendedPayload.setAppId(getFirstToken(McpSdk.getInstance().getHostConfig()));
        extendedPayload.setClientKey(McpSdk.getInstance().getAppKey());
        extendedPayload.setVersionNo(SdkConstants.Constants.VERSION);
        extendedPayload.setSdkVersion(SdkConstants.Constants.VERSION);
        extendedPayload.setAppVersion(McpSdk.getInstance().getSessionKey());
        return extendedPayload;
    }

    /**
     * Hashes the UTF-8 bytes of raw and formats the digest with CryptoUtils.bytesToString. Returns
     * "" if SHA-256 is unavailable; a null raw throws NullPointerException.
     */
    public static String sha256Hex(String raw) {
        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA-256");
            mDigest.update(raw.getBytes(StandardCharsets.UTF_8));
            return CryptoUtils.bytesToString(mDigest.digest());

        } catch (NoSuchAlgorithmException e) {

        }
        return "";

    }

    /**
     * A null exception, or one with an empty message, logs the fixed text "Exception is null" in
     * place of a message.
     */
    public static void logException(String tag, Exception exp) {
        if (exp != null && !TextUtils.isEmpty(exp.getMessage())) {
            Log.e(tag, exp.getMessage());
        } else {
            Log.e(tag, "Exception is null");
        }
    }

    public static void logDebug(String tag, String exp) {
        Log.d(tag, exp);
    }

    /**
     * Only the value is URL-encoded as UTF-8; the key is used as given. Example: ("q", "a b")
     * gives "q=a+b", and a null value gives "q=".
     */
    public static String encodeParam(String key, String value) {
        try {
            return key + "=" + URLEncoder.encode((TextUtils.isEmpty(value) ? "" : value), StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            Methods.logException("Error", e);
        }
        return "";
    }

}
