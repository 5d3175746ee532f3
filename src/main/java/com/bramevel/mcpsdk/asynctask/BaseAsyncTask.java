/*
 * Base for background tasks that POST form-encoded parameters to a server and hand the parsed
 * result to a callback on the main thread. Each subclass builds its parameter string and parses
 * the JSON in doInBackground through postRequest. postRequest opens the connection, applies
 * certificate pins for HTTPS, adds session and host headers, writes the body and reads the reply.
 * onPostExecute then cancels any running OTP timer. It either starts the OTP flow for card-info
 * data, when an OTP listener is set, or passes the response to the callback.
 */
package com.bramevel.mcpsdk.asynctask;

import android.os.AsyncTask;
import android.util.Base64;

import com.bramevel.mcpsdk.McpSdk;
import com.bramevel.mcpsdk.cache.PageCache;
import com.bramevel.mcpsdk.interfaces.ResponseCallback;
import com.bramevel.mcpsdk.model.CardInfo;
import com.bramevel.mcpsdk.otp.OtpManager;
import com.bramevel.mcpsdk.otp.listener.OtpListener;
import com.bramevel.mcpsdk.payload.Payload;
import com.bramevel.mcpsdk.response.BaseResponse;
import com.bramevel.mcpsdk.utils.CertificatePinning;
import com.bramevel.mcpsdk.utils.Methods;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public abstract class BaseAsyncTask<ResponseType> extends AsyncTask<Payload, Integer, ResponseType> {

    /**
     * Decoded pin strings, built once per task in the constructor and passed to CertificatePinning
     * on every HTTPS request.
     */
    private final transient Set<String> sslPins;

    /**
     * May be null; onPostExecute then logs instead of delivering the response.
     */
    private final transient ResponseCallback callback;

    /**
     * Only read in onPostExecute; while it is null, card-info responses go straight to the
     * callback instead of the OTP flow.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private transient OtpListener otpListener;

    protected BaseAsyncTask(ResponseCallback callback) {

        this.callback = callback;

        // Each pin from the native method is Base64-decoded into a String using the platform
        // default charset; the HashSet drops duplicate pins.
        Set<String> sslPinned = new HashSet<>();
        for (String value : BaseAsyncTask.getSSLPins()) {
            sslPinned.add(new String(Base64.decode(value, Base64.DEFAULT)));
        }
        this.sslPins = sslPinned;
    }

    /**
     * Joins every line of the UTF-8 stream with the line breaks removed, so a multi-line body
     * becomes one string. On IOException it logs and returns whatever was read so far, possibly an
     * empty string, never null.
     */
    private String readStream(InputStream inputstream) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputstream, StandardCharsets.UTF_8));
            String bufferedStrChunk;
            while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                stringBuilder.append(bufferedStrChunk);
            }
        } catch (IOException e) {
            Methods.logException("Exception: ", e);
        }

        return stringBuilder.toString();
    }

    /**
     * requestUrl is the full request URL. Returns null on any I/O or pinning failure, and callers treat
     * null as "no response".
     */
    protected String postRequest(String requestUrl, String params) {

        // Stays null if any step before readStream finishes throws.
        String response = null;

        try {
            URL url = new URL(requestUrl);
            URLConnection urlConnection = url.openConnection();

            // set up the connection properties
            if (urlConnection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) urlConnection).setRequestMethod("POST");

            } else if (urlConnection instanceof HttpURLConnection) {
                ((HttpURLConnection) urlConnection).setRequestMethod("POST");
            }

            // Pins must be set before getOutputStream, because that call opens the connection.
            if (urlConnection instanceof HttpsURLConnection) {
                CertificatePinning.pinCertificates(sslPins, (HttpsURLConnection) urlConnection);
            }

            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("Accept", "*/*");
            urlConnection.setRequestProperty("sdkRedirectEnvironment", PageCache.getInstance().getSessionKey());
            urlConnection.setRequestProperty("sdkAppId", Methods.getFirstToken(McpSdk.getInstance().getHostConfig()));
            // Must be true before getOutputStream, or that call throws, which is caught below and
            // yields null.
            urlConnection.setDoOutput(true);

            // send out the request
            BufferedWriter outWriter = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), StandardCharsets.UTF_8));
            outWriter.write(params);
            outWriter.flush();
            outWriter.close();

            // connect() after writing the body does nothing more, because getOutputStream already
            // connected.
            Methods.logDebug(BaseAsyncTask.class.getSimpleName() + " request:", url.toString());
            urlConnection.connect();

            // read back the response
            response = readStream(urlConnection.getInputStream());

        } catch (IOException | NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
            // Any failure, including pin setup errors and HTTP status 400 or above (getInputStream
            // throws), is logged and yields null.
            Methods.logException("Error", e);
        }

        return response;
    }

    protected boolean isSuccessCode(String responseCode) {
        // Only the exact string "00" is success; a null code gives false without throwing.
        return "00".equals(responseCode);
    }

    @Override
    protected void onPostExecute(ResponseType response) {

        super.onPostExecute(response);
        // Relies on every ResponseType being a BaseResponse; getData is only called when
        // otpListener is set, because of the && short-circuit below.
        BaseResponse<?> baseResponse = (BaseResponse<?>) response;

        // Release a running OTP timer
        if (OtpManager.getInstance().timer != null) {
            OtpManager.getInstance().timer.cancel();
            OtpManager.getInstance().session = null;
            OtpManager.getInstance().timer = null;
            System.gc();
        }

        // Card info responses go through the OTP flow when an OTP listener is set
        if (otpListener != null && (baseResponse.getData() instanceof CardInfo)) {

            CardInfo cardInfo = (CardInfo) baseResponse.getData();
            // Passes the same callback and listener on, so OtpManager, not this task, delivers the
            // final result.
            OtpManager.getInstance().start(cardInfo, cardInfo.getLastDigits(), cardInfo.getCardNumber(), callback, otpListener);

        } else {

            if (callback != null) {
                callback.onResponse(response);
            } else {
                Methods.logDebug(BaseAsyncTask.class.getSimpleName(), "AsyncTask Callback is null");
            }
        }
    }

    /**
     * The native library must be loaded before any task is constructed, or this call throws
     * UnsatisfiedLinkError.
     */
    public static native String[] getSSLPins();
}
