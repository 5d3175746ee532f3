// Stand-in for the device-risk servers (upload and analytics), which can't be had: a local HTTP server on 127.0.0.1.
package com.dalratix.idplus.devicerisk.server;

import com.dalratix.idplus.devicerisk.androidsdk.SdkCrypto;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * POST /device/upload takes the upload JSON with the encrypted SDK key in X-Dalratix-Key. It
 * answers the device session id as text: a new one, or the one the body's sessionId names. A
 * refused request gets an error status with a message. GET /track/?data=... records an event.
 */
public final class DeviceRiskServer {
    private final HttpServer server;
    private final String sdkKey;
    /** Session id to the attribute maps uploaded under it. */
    private final Map<String, List<Map<String, String>>> sessions = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());

    public DeviceRiskServer(String sdkKey) throws IOException {
        this.sdkKey = sdkKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/device/upload", this::upload);
        server.createContext("/track/", this::track);
        server.start();
    }

    /** Base URL ending in "/", as Retrofit wants it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public Map<String, List<Map<String, String>>> sessions() {
        return sessions;
    }

    public List<JsonObject> events() {
        return events;
    }

    private void upload(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "POST only");
            return;
        }
        if (!sdkKey.equals(decryptKey(exchange.getRequestHeaders().getFirst("X-Dalratix-Key")))) {
            answer(exchange, 401, "Invalid SDK key");
            return;
        }
        JsonObject upload;
        try {
            upload = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            answer(exchange, 400, "Body is not a JSON object");
            return;
        }
        if (!upload.has("sdkVersion") || !upload.has("attributes") || !upload.get("attributes").isJsonObject()
                || upload.getAsJsonObject("attributes").size() == 0) {
            answer(exchange, 400, "sdkVersion and attributes are required");
            return;
        }
        Map<String, String> attributes = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : upload.getAsJsonObject("attributes").entrySet()) {
            attributes.put(e.getKey(), e.getValue().getAsString());
        }
        String sessionId = upload.has("sessionId") ? upload.get("sessionId").getAsString() : UUID.randomUUID().toString();
        List<Map<String, String>> session = sessions.get(sessionId);
        if (session == null && upload.has("sessionId")) {
            answer(exchange, 404, "Unknown session " + sessionId);
            return;
        }
        if (session == null) {
            session = Collections.synchronizedList(new ArrayList<>());
            sessions.put(sessionId, session);
        }
        session.add(attributes);
        answer(exchange, 200, sessionId);
    }

    private void track(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String data = null;
        for (String part : query == null ? new String[0] : query.split("&")) {
            if (part.startsWith("data=")) {
                data = URLDecoder.decode(part.substring(5), StandardCharsets.UTF_8);
            }
        }
        try {
            JsonObject event = JsonParser.parseString(data).getAsJsonObject();
            if (!event.has("event")) {
                throw new IllegalStateException();
            }
            events.add(event);
            answer(exchange, 200, "1");
        } catch (RuntimeException e) {
            answer(exchange, 400, "0");
        }
    }

    /** Reverses SdkCrypto.encrypt; null when the header is missing or was not made with the SDK's key. */
    private static String decryptKey(String header) {
        if (header == null) {
            return null;
        }
        try {
            ByteBuffer bytes = ByteBuffer.wrap(Base64.getDecoder().decode(header));
            byte[] iv = new byte[12];
            bytes.get(iv);
            byte[] sealed = new byte[bytes.remaining()];
            bytes.get(sealed);
            byte[] key = MessageDigest.getInstance("SHA-256").digest(SdkCrypto.KEY_SEED.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            return new String(cipher.doFinal(sealed), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
