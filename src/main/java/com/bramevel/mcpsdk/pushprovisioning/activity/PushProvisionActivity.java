/*
 * Runs one TapAndPay operation chosen by the intent's "action" extra: delete a token,
 * push-provision a card, resume tokenizing an existing token reference, or create a wallet. It
 * uses the static TapAndPayClient and reports to the static listener, so callers must set both
 * fields before starting the activity. Each operation launches a flow with its own request code,
 * and onActivityResult turns the returned result code into a success code or an error, then
 * finishes.
 */
package com.bramevel.mcpsdk.pushprovisioning.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tapandpay.TapAndPayClient;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.UserAddress;
import com.bramevel.mcpsdk.model.PushCardDetails;
import com.bramevel.mcpsdk.model.TokenResponse;
import com.bramevel.mcpsdk.pushprovisioning.listener.PushProvisioningListener;

public class PushProvisionActivity extends AppCompatActivity {
    /**
     * onActivityResult uses these request codes to tell which flow returned, so they must stay
     * distinct.
     */
    private static final int REQUEST_CREATE_WALLET = 1;
    private static final int REQUEST_PUSH_TOKENIZE = 2;
    private static final int REQUEST_DELETE_TOKEN = 3;

    /**
     * Set only by the pushToken action; buildUserAddress and pushToken read it and so must run
     * after that assignment.
     */
    private transient PushCardDetails cardInfo;

    /**
     * Static and assigned by the caller; a null listener makes every result report throw.
     */
    public static PushProvisioningListener listener;
    public static TapAndPayClient tapAndPayClient;

    /**
     * Any address field whose value is the literal string "null" is sent as an empty string; for
     * example, getAddress2() returning "null" sets address2 to "".
     */
    private UserAddress buildUserAddress() {
        return
                UserAddress.newBuilder()
                        .setAddress1(!"null".equals(cardInfo.getAddress1()) ? cardInfo.getAddress1() : "")
                        .setAddress2(!"null".equals(cardInfo.getAddress2()) ? cardInfo.getAddress2() : "")
                        .setCountryCode(!"null".equals(cardInfo.getCountryCode()) ? cardInfo.getCountryCode() : "")
                        .setLocality(!"null".equals(cardInfo.getLocality()) ? cardInfo.getLocality() : "")
                        .setName(!"null".equals(cardInfo.getName()) ? cardInfo.getName() : "")
                        .setPostalCode(!"null".equals(cardInfo.getPostalCode()) ? cardInfo.getPostalCode() : "").build();
    }

    /**
     * Passes the token string itself to toNetworkId, so the network id comes from whether that
     * string is exactly VISA or MASTERCARD.
     */
    private void deleteToken(TokenResponse response) {
        tapAndPayClient.requestDeleteToken(PushProvisionActivity.this, response.getTokenReference(), toNetworkId(response.getToken()), REQUEST_DELETE_TOKEN);
    }

    /**
     * VISA maps to 4 and MASTERCARD to 3; any other value, including null or lowercase "visa",
     * falls back to 4.
     */
    private int toNetworkId(String brand) {
        if ("VISA".equals(brand))
            return 4;
        if ("MASTERCARD".equals(brand))
            return 3;
        return 4;
    }

    /**
     * 15009 reports "UAUTH", RESULT_CANCELED reports "PPCC", and any other code is reported as its
     * own string; for example, 7 gives onError("7", "General Provisioning error").
     */
    private void handleError(int resultCode) {
        if (15009 == resultCode)
            listener.onError("UAUTH", "Provider is not authorized");
        else if (Activity.RESULT_CANCELED == resultCode)
            listener.onError("PPCC", "Provider is not authorized");
        else
            listener.onError(String.valueOf(resultCode), "General Provisioning error");
        // The activity always finishes after an error, whichever request failed.
        finish();
    }

    private void pushToken(String id, String lastDigits, UserAddress userAddress, String rawToken) {
        // String.getBytes() encodes with the platform default charset, so the bytes sent depend on
        // that charset.
        byte[] opaquePaymentCard = rawToken.getBytes();
        // The same mapped network value serves as both the token service provider and the network.
        PushTokenizeRequest pushTokenizeRequest = new PushTokenizeRequest.Builder()
                .setOpaquePaymentCard(opaquePaymentCard)
                .setTokenServiceProvider(toNetworkId(cardInfo.getNetwork()))
                .setNetwork(toNetworkId(cardInfo.getNetwork()))
                .setDisplayName(id)
                .setLastDigits(lastDigits)
                .setUserAddress(userAddress)
                .build();
        tapAndPayClient.pushTokenize(this, pushTokenizeRequest, REQUEST_PUSH_TOKENIZE);
    }

    private void resumeTokenize(String id, String tokenReference, String network) {
        // The mapped network value is passed twice, as the token service provider and as the
        // network; id is the display name, and the resume path passes an empty string for it.
        tapAndPayClient.tokenize(PushProvisionActivity.this, tokenReference, toNetworkId(network), id, toNetworkId(network), REQUEST_PUSH_TOKENIZE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result goes to handleError whatever the request code. An OK result with an
        // unknown request code finishes without calling the listener.
        if (Activity.RESULT_OK == resultCode) {
            if (REQUEST_PUSH_TOKENIZE == requestCode)
                listener.onSuccess("5");
            else if (REQUEST_DELETE_TOKEN == requestCode)
                listener.onSuccess("1");
            else if (REQUEST_CREATE_WALLET == requestCode)
                listener.onSuccess("WC");
            finish();
        } else {
            handleError(resultCode);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The branches below match with "x".equals(action) until the last one, which calls
        // action.equals, so a missing action extra throws there. A non-null unknown action
        // launches nothing and leaves the activity open.
        String action = getIntent().getStringExtra("action");
        if ("deleteToken".equals(action)) {
            TokenResponse tokenResponse = (TokenResponse) getIntent().getSerializableExtra("responseObject");
            // A missing token object launches nothing, so the activity neither finishes nor calls
            // the listener.
            if (tokenResponse != null) {
                deleteToken(tokenResponse);
            }
        } else if ("pushToken".equals(action)) {
            // cardInfo must be assigned here before buildUserAddress and pushToken, which both
            // read the field.
            cardInfo = (PushCardDetails) getIntent().getSerializableExtra("responseObject");
            String id = cardInfo.getName();
            // Takes the last four characters; for example, "5412345678901234" gives "1234". A
            // number shorter than four characters throws StringIndexOutOfBoundsException.
            String lastDigits = cardInfo.getCardNumber().substring(cardInfo.getCardNumber().length() - 4);
            UserAddress userAddress = buildUserAddress();
            pushToken(id, lastDigits, userAddress, cardInfo.getOpaquePaymentCard());
        } else if ("resumePushToken".equals(action)) {
            TokenResponse tokenResponse = (TokenResponse) getIntent().getSerializableExtra("responseObject");
            if (tokenResponse != null) {
                // Passes an empty display name, and passes the token string as the network value
                // that toNetworkId maps.
                resumeTokenize("", tokenResponse.getTokenReference(), tokenResponse.getToken());
            }
        } else if (action.equals("createWallet")) {
            tapAndPayClient.createWallet(this, REQUEST_CREATE_WALLET);
        }
    }
}
