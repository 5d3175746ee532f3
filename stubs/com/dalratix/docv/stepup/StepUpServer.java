// Stand-in for the step-up server: answers StepUpApi, DocumentUploadApi and TrackingApi calls on 127.0.0.1.
package com.dalratix.docv.stepup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StepUpServer implements AutoCloseable {
    /** One call as received: method, path, query (decoded), token and body (multipart bodies as read). */
    public static final class Call {
        public final String method, path, query, token, body;
        Call(String method, String path, String query, String token, String body) {
            this.method = method; this.path = path; this.query = query; this.token = token; this.body = body;
        }
    }

    public final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String[]> sessions = new HashMap<>();
    private final Map<String, Integer> uploads = new HashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer server;

    public StepUpServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Registers a token with its flow (websdk settings) and capture app config JSON. */
    public synchronized void addSession(String token, String websdkJson, String appJson) {
        sessions.put(token, new String[]{websdkJson, appJson});
    }

    public List<Call> calls(String path) {
        List<Call> out = new ArrayList<>();
        synchronized (calls) { for (Call c : calls) if (c.path.equals(path)) out.add(c); }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String query = ex.getRequestURI().getRawQuery() == null ? "" : URLDecoder.decode(ex.getRequestURI().getRawQuery(), "UTF-8");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        calls.add(new Call(ex.getRequestMethod(), path, query, token, body));
        String[] session;
        synchronized (this) { session = token == null ? null : sessions.get(token); }
        if (path.equals("track/")) { reply(ex, 200, "{}"); return; }
        if (session == null) { reply(ex, 401, "{\"error\":\"unknown token\"}"); return; }
        JsonObject out = new JsonObject();
        switch (path) {
            case "flows/by_token":
                out.add("websdk", gson.fromJson(session[0], JsonObject.class));
                out.addProperty("reportApiUrl", baseUrl() + "documents");
                break;
            case "customization/v2/assets/captureApp":
                out.add("app", gson.fromJson(session[1], JsonObject.class));
                break;
            case "consent":
                out.addProperty("accepted", gson.fromJson(body, JsonObject.class).get("accepted").getAsBoolean());
                out.addProperty("status", "recorded");
                break;
            case "v2/start":
                out.addProperty("sessionId", token + "-" + gson.fromJson(body, JsonObject.class).get("documentType").getAsString());
                break;
            case "update-status":
                out.addProperty("status", gson.fromJson(body, JsonObject.class).get("status").getAsString());
                break;
            case "start-upload":
                synchronized (this) { uploads.put(token, 0); }
                out.addProperty("status", "started");
                break;
            case "documents": {
                String type = part(body, "documentType");
                String file = part(body, "file");
                if (type == null || file == null) { reply(ex, 400, "{\"error\":\"documentType and file required\"}"); return; }
                int n;
                synchronized (this) { n = uploads.merge(token, 1, Integer::sum); }
                out.addProperty("id", "doc-" + n);
                out.addProperty("documentType", type);
                out.addProperty("bytes", file.length());
                break;
            }
            case "end-upload": {
                int n;
                synchronized (this) { n = uploads.getOrDefault(token, 0); }
                int declared = gson.fromJson(body, JsonObject.class).get("documents").getAsInt();
                out.addProperty("status", declared == n ? "completed" : "incomplete");
                out.addProperty("documents", n);
                if (declared != n) { reply(ex, 409, out.toString()); return; }
                break;
            }
            default:
                reply(ex, 404, "{}");
                return;
        }
        reply(ex, 200, out.toString());
    }

    /** The content of the multipart part with this name, or null. */
    private static String part(String body, String name) {
        Matcher m = Pattern.compile("name=\"" + name + "\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1) : null;
    }

    private static void reply(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
