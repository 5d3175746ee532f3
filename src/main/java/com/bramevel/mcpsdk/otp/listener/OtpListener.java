/*
 * Receives the whole seconds left on each tick, then an Expired marker object when the countdown
 * ends.
 */
package com.bramevel.mcpsdk.otp.listener;

public interface OtpListener {
    public interface Expired {

    }
    public void onTick(long secondsUntilFinished);
    public void onExpired(Expired objects);
}
