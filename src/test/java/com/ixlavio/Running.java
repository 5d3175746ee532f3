package com.ixlavio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bramevel.mcpsdk.cache.PageCache;
import com.bramevel.server.CardServer;
import com.bramevel.shadows.ShadowSDKAUtil;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.BooleanSupplier;

/** Test helpers: the card server stand-in on this machine, and waiting for the SDK's background requests. */
final class Running {
    static CardServer cardServer() throws IOException {
        CardServer server = new CardServer(Integer.getInteger("mcpsdk.port", 0)).start();
        System.setProperty(ShadowSDKAUtil.SERVER_URL, server.baseUrl());
        return server;
    }

    /** Starts the app as Android does and waits until the card SDK has this server's redirect environment. */
    static MainActivity startApp() {
        PageCache.getInstance().setSessionKey("");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> !PageCache.getInstance().getSessionKey().isEmpty());
        return activity;
    }

    /**
     * Plays the task page as the web view would: opens it, posts its form with the given fields and returns where
     * the server redirects to.
     */
    static String submitPage(String pageUrl, String fields) throws IOException {
        String html;
        try (InputStream in = new URL(pageUrl).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        if (!action.find()) {
            throw new AssertionError("no form in " + html);
        }
        HttpURLConnection post = (HttpURLConnection) new URL(action.group(1)).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(fields.getBytes(StandardCharsets.UTF_8));
        }
        post.getResponseCode();
        return post.getHeaderField("Location");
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
