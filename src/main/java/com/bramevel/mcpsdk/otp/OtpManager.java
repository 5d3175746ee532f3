/*
 * Singleton, created on the first getInstance call, that runs a one-minute countdown for a
 * one-time-code session. start stores the listener, builds a fresh timer, wraps the inputs in an
 * OtpSession and then starts the timer. The timer's callbacks read the listener field and set
 * expired.
 */
package com.bramevel.mcpsdk.otp;

import android.os.CountDownTimer;

import com.bramevel.mcpsdk.interfaces.ResponseCallback;
import com.bramevel.mcpsdk.model.CardInfo;
import com.bramevel.mcpsdk.otp.listener.OtpListener;

public class OtpManager {
    public transient OtpSession session;
    private transient boolean expired;
    private transient OtpListener listener;
    private static OtpManager instance;
    public transient CountDownTimer timer;

    public static OtpManager getInstance() {
        if(instance == null) {
            instance = new OtpManager();
        }
        return instance;
    }


    private void createTimer() {
        // The timer runs 60,000 ms with 1,000 ms ticks. For example, 59,990 ms left reports 59,
        // while a value below 1,000 reports 0 without resetting expired to false.
        timer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Report whole seconds remaining.
                long seconds = millisUntilFinished / 1000;
                if(seconds > 0) {
                    expired = false;
                }
                listener.onTick(seconds);
            }

            public void onFinish() {
                expired = true;
                listener.onExpired(new OtpListener.Expired() {

                });
            }
        };
    }

    public void start(CardInfo cardInfo, String lastDigits, String cardNumber, ResponseCallback callback, OtpListener listener) {
        // The listener must be stored before timer.start, because each tick reads this field; a
        // null listener makes the first tick throw.
        this.listener = listener;
        createTimer();
        this.session = new OtpSession(cardInfo, lastDigits, cardNumber, timer, callback, this.listener);
        cardInfo.getMetadata();
        timer.start();
    }
}
