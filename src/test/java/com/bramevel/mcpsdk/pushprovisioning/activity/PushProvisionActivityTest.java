/*
 * Drives PushProvisionActivity through each wallet action under Robolectric. start builds the
 * activity from an action name and a serialized response object, answer plays a wallet result
 * back, and every listener callback is appended to outcomes. The wallet client and listener are
 * static fields on the activity, so setUp replaces both before each test.
 */
package com.bramevel.mcpsdk.pushprovisioning.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bramevel.mcpsdk.model.PushCardDetails;
import com.bramevel.mcpsdk.model.TokenResponse;
import com.bramevel.mcpsdk.pushprovisioning.listener.PushProvisioningListener;
import com.google.android.gms.tapandpay.TapAndPayClient;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushProvisionActivityTest {
    /**
     * Shared by every activity started in one test, so entries follow the order the results were
     * answered in.
     */
    private final List<String> outcomes = new ArrayList<>();

    @Before
    public void setUp() {
        PushProvisionActivity.tapAndPayClient = new TapAndPayClient();
        PushProvisionActivity.listener = new PushProvisioningListener() {
            @Override
            public void onSuccess(String result) {
                outcomes.add(result);
            }

            @Override
            public void onError(String responseCd, String responseDesc) {
                outcomes.add(responseCd + ":" + responseDesc);
            }
        };
    }

    /**
     * setup() takes the activity through create, start and resume, so its wallet request has
     * already been started when this returns.
     */
    private static PushProvisionActivity start(String action, Serializable responseObject) {
        Intent intent = new Intent().putExtra("action", action).putExtra("responseObject", responseObject);
        return Robolectric.buildActivity(PushProvisionActivity.class, intent).setup().get();
    }

    /** The wallet answers the request the activity opened it with. */
    private static ShadowActivity.IntentForResult answer(PushProvisionActivity activity, int resultCode) {
        // This is null if the activity started nothing for a result, in which case the next line
        // throws.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, resultCode, null);
        assertTrue(activity.isFinishing());
        return request;
    }

    @Test
    public void eachActionReportsItsWalletResult() {
        // Gson's lenient parsing accepts single quotes and unquoted keys.
        PushCardDetails card = new Gson().fromJson("{name:'A Holder',cardNumber:'5100000000001234',"
                + "network:'MASTERCARD',opaquePaymentCard:'opc',address1:'1 Main St',address2:'null'}", PushCardDetails.class);
        ShadowActivity.IntentForResult push = answer(start("pushToken", card), Activity.RESULT_OK);
        assertEquals("pushTokenize", push.intent.getStringExtra("operation"));
        assertEquals(3, push.intent.getIntExtra("network", 0));
        // lastDigits is the tail of cardNumber: 5100000000001234 gives 1234.
        assertEquals("1234", push.intent.getStringExtra("lastDigits"));
        assertEquals("A Holder", push.intent.getStringExtra("displayName"));

        TokenResponse token = new Gson().fromJson("{token:'VISA',tokenReference:'ref-1'}", TokenResponse.class);
        ShadowActivity.IntentForResult resume = answer(start("resumePushToken", token), Activity.RESULT_OK);
        assertEquals("ref-1", resume.intent.getStringExtra("tokenReference"));
        assertEquals(4, resume.intent.getIntExtra("network", 0));
        answer(start("deleteToken", token), Activity.RESULT_OK);
        answer(start("createWallet", null), Activity.RESULT_OK);

        // One entry per answered request, in call order: push, resume, delete, then create wallet.
        assertEquals(List.of("5", "5", "1", "WC"), outcomes);
    }

    @Test
    public void walletErrorsAreMapped() {
        // Results other than OK become onError pairs. 15009 and RESULT_CANCELED expect different
        // codes with the same description, while 7 keeps the number itself as its code.
        answer(start("createWallet", null), 15009);
        answer(start("createWallet", null), Activity.RESULT_CANCELED);
        answer(start("createWallet", null), 7);
        assertEquals(List.of("UAUTH:Provider is not authorized", "PPCC:Provider is not authorized",
                "7:General Provisioning error"), outcomes);
    }
}
