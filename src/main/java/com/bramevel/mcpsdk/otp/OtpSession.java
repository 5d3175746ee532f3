/*
 * Session object that OtpManager.start creates for each run, keeping the listener it is given.
 * cardInfo must be non-null, because the constructor calls its getters.
 */
package com.bramevel.mcpsdk.otp;

import android.os.CountDownTimer;

import com.bramevel.mcpsdk.interfaces.ResponseCallback;
import com.bramevel.mcpsdk.model.CardInfo;
import com.bramevel.mcpsdk.otp.listener.OtpListener;

public class OtpSession {

    private transient final OtpListener listener;


    public OtpSession(CardInfo cardInfo, String lastDigits, String cardNumber, CountDownTimer timer, ResponseCallback callback, OtpListener listener) {
        this.listener = listener;
        String accountId = cardInfo.getDisplayName();
        cardInfo.getMetadata();
    }
}
