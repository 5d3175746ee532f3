/*
 * Runs an OTP session against Robolectric's paused main looper, advancing its clock by hand and
 * recording every tick and expiry the listener gets.
 */
package com.bramevel.mcpsdk.otp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bramevel.mcpsdk.model.CardInfo;
import com.bramevel.mcpsdk.otp.listener.OtpListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OtpManagerTest {
    @Test
    public void sessionCountsDownEachSecondThenExpires() {
        List<Long> ticks = new ArrayList<>();
        List<OtpListener.Expired> expiries = new ArrayList<>();
        OtpManager.getInstance().start(new CardInfo(), "client", "session", null, new OtpListener() {
            @Override
            public void onTick(long seconds) {
                ticks.add(seconds);
            }

            @Override
            public void onExpired(Expired objects) {
                expiries.add(objects);
            }
        });

        // Four ticks in three seconds: 60 arrives at once on start, then one per second down to
        // 57.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of(60L, 59L, 58L, 57L), ticks.subList(0, 4));
        assertEquals(0, expiries.size());
        // This brings the clock to 61 seconds, one past where the count from 60 reaches zero, so
        // one expiry is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertEquals(1, expiries.size());
    }
}
