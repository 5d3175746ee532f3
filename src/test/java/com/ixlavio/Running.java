package com.ixlavio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bramevel.server.CardServer;
import com.bramevel.shadows.ShadowSDKAUtil;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Test helpers: the card server stand-in on this machine, and waiting for the SDK's background requests. */
final class Running {
    static CardServer cardServer() throws IOException {
        CardServer server = new CardServer(Integer.getInteger("mcpsdk.port", 0)).start();
        System.setProperty(ShadowSDKAUtil.SERVER_URL, server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (the SDK's requests run on AsyncTask threads). */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }
}
