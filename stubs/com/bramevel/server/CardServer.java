// Stand-in for the card issuer's server (it can't be had here): a small local HTTP server on this machine that
// answers the card SDK's requests from what they carry. It issues redirect environments, holds cards under their
// reference with their auth token, serves each task's page (a form that posts back here) and the certificate sets.
package com.bramevel.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CardServer {
  /** The tasks the server knows, with the title of their page; a task mapped to null has no page (nor parameters). */
  private final Map<String, String> tasks = new ConcurrentHashMap<>();
  private final Map<String, String> cardTokens = new ConcurrentHashMap<>();
  private final Set<String> environments = ConcurrentHashMap.newKeySet();
  /** Open task sessions: task token -> card reference. */
  private final Map<String, String> sessions = new ConcurrentHashMap<>();
  private final Map<String, String> certificateSets = new ConcurrentHashMap<>();
  /** Every request received: path, headers of note and form fields. */
  public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
  private final HttpServer server;

  public CardServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::handle);
    tasks.put("activateCard", "Activate your card");
    tasks.put("changePin", "Change your PIN");
    tasks.put("setPin", "Set your PIN");
    tasks.put("revealCardInfo", "Your card details");
  }

  public CardServer start() {
    server.start();
    return this;
  }

  public void stop() {
    server.stop(0);
  }

  /** Base URL the SDK appends its paths to. */
  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void addCard(String cardRefNo, String authToken) {
    cardTokens.put(cardRefNo, authToken);
  }

  public void addTask(String taskId, String pageTitle) {
    tasks.put(taskId, pageTitle == null ? "" : pageTitle);
  }

  public Map<String, String> lastRequest(String path) {
    synchronized (requests) {
      for (int i = requests.size() - 1; i >= 0; i--) {
        if (path.equals(requests.get(i).get("path"))) {
          return requests.get(i);
        }
      }
    }
    return null;
  }

  private void handle(HttpExchange exchange) throws IOException {
    final String path = exchange.getRequestURI().getPath().substring(1);
    final Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
    if (exchange.getRequestURI().getRawQuery() != null) {
      form.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
    }
    final Map<String, String> request = new LinkedHashMap<>(form);
    request.put("path", path);
    request.put("sdkRedirectEnvironment", exchange.getRequestHeaders().getFirst("sdkRedirectEnvironment"));
    request.put("sdkAppId", exchange.getRequestHeaders().getFirst("sdkAppId"));
    requests.add(request);
    try {
      if (path.equals("fetchSDKRedirectEnvironment.action")) {
        respondJson(exchange, environment(request));
      } else if (path.equals("startTask.action")) {
        respondJson(exchange, startTask(request));
      } else if (path.equals("fetchSDKCertificates.action")) {
        respondJson(exchange, certificates(request));
      } else if (path.startsWith("page/")) {
        respond(exchange, 200, "text/html", page(path.substring(5), form));
      } else if (path.startsWith("submit/")) {
        submit(exchange, path.substring(7), form);
      } else if (path.startsWith("task/")) {
        respond(exchange, 200, "text/html", "<html><body>" + path.substring(5) + "</body></html>");
      } else {
        respond(exchange, 404, "text/plain", "not found");
      }
    } catch (JSONException e) {
      respond(exchange, 500, "text/plain", e.getMessage());
    }
  }

  private JSONObject environment(Map<String, String> request) throws JSONException {
    if (isBlank(request.get("sdkAppId")) || isBlank(request.get("sDKRequestObject.clientKey"))) {
      return result("AI", "Application not identified", null);
    }
    final String environment = "env-" + UUID.randomUUID();
    environments.add(environment);
    return result("00", "Success", new JSONObject().put("sdkRedirectEnvironment", environment));
  }

  private JSONObject startTask(Map<String, String> request) throws JSONException {
    if (!environments.contains(request.get("sdkRedirectEnvironment"))) {
      return result("RE", "Invalid redirect environment", null);
    }
    final String taskId = request.get("sDKRequestObject.taskId");
    final String cardRefNo = request.get("sDKRequestObject.requestParams.cardRefNo");
    final String authToken = request.get("sDKRequestObject.requestParams.authToken");
    if (taskId == null || !tasks.containsKey(taskId)) {
      return result("TNF", "Task not found", null);
    }
    if (cardRefNo == null || !cardTokens.containsKey(cardRefNo)) {
      return result("CNF", "Card not found", null);
    }
    if (!cardTokens.get(cardRefNo).equals(authToken)) {
      return result("AF", "Authentication failed", null);
    }
    final String token = UUID.randomUUID().toString();
    sessions.put(token, cardRefNo);
    final boolean hasPage = !tasks.get(taskId).isEmpty();
    final JSONObject payload = new JSONObject()
        .put("pageTitle", hasPage ? tasks.get(taskId) : "null")
        .put("url", hasPage ? baseUrl() + "page/" + taskId : "null")
        .put("html", "null")
        .put("urlTarget", "I")
        .put("successRedirect", baseUrl() + "task/success")
        .put("cancelRedirect", baseUrl() + "task/cancel")
        .put("failureRedirect", baseUrl() + "task/failure")
        .put("requestParameters", hasPage ? new JSONObject().put("taskToken", token) : null);
    return result("00", "Success", payload);
  }

  private JSONObject certificates(Map<String, String> request) throws JSONException {
    final String set = request.get("certificateSet");
    if (!"current".equals(set) && !"backup".equals(set)) {
      return result("CS", "Unknown certificate set", null);
    }
    final String data = certificateSets.computeIfAbsent(set, s -> s + "-" + UUID.randomUUID());
    return result("00", "Success", new JSONObject().put("data", data));
  }

  /** The task's form: posts the task token back, with a PIN field for the PIN tasks. */
  private String page(String taskId, Map<String, String> form) {
    final String token = form.get("taskToken");
    if (!tasks.containsKey(taskId) || token == null || !sessions.containsKey(token)) {
      return "<html><body>Session expired</body></html>";
    }
    final boolean pin = taskId.equals("changePin") || taskId.equals("setPin");
    return "<html><body><h1>" + tasks.get(taskId) + "</h1>"
        + "<form method=\"post\" action=\"" + baseUrl() + "submit/" + token + "\">"
        + (pin ? "<input name=\"pin\" type=\"password\" inputmode=\"numeric\"/>" : "")
        + "<button name=\"action\" value=\"confirm\">Confirm</button>"
        + "<button name=\"action\" value=\"cancel\">Cancel</button></form></body></html>";
  }

  /** Ends the task session: redirects to success, cancel or failure (with its code and text). */
  private void submit(HttpExchange exchange, String token, Map<String, String> form) throws IOException {
    final String cardRefNo = sessions.remove(token);
    String location;
    if (cardRefNo == null) {
      location = "task/failure?responseCode=SE&responseDescription=Session+expired";
    } else if ("cancel".equals(form.get("action"))) {
      location = "task/cancel?responseCode=UC&responseDescription=Cancelled+by+user";
    } else if (form.containsKey("pin") && !form.get("pin").matches("\\d{4}")) {
      location = "task/failure?responseCode=IP&responseDescription=Invalid+PIN";
    } else {
      location = "task/success?cardRefNo=" + cardRefNo;
    }
    exchange.getResponseHeaders().add("Location", baseUrl() + location);
    exchange.sendResponseHeaders(302, -1);
    exchange.close();
  }

  private static JSONObject result(String code, String description, JSONObject payload) throws JSONException {
    final JSONObject response = new JSONObject().put("responseCode", code).put("responseDescription", description);
    if (payload != null) {
      response.put("responsePayload", payload);
    }
    return new JSONObject().put("responseObject", response);
  }

  private static boolean isBlank(String value) {
    return value == null || value.isEmpty();
  }

  private static String readBody(InputStream in) throws IOException {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    return out.toString(StandardCharsets.UTF_8);
  }

  private static Map<String, String> parseForm(String body) {
    final Map<String, String> form = new HashMap<>();
    for (String pair : body.split("&")) {
      final int eq = pair.indexOf('=');
      if (eq > 0) {
        form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return form;
  }

  private static void respondJson(HttpExchange exchange, JSONObject body) throws IOException {
    respond(exchange, 200, "application/json", body.toString());
  }

  private static void respond(HttpExchange exchange, int status, String type, String body) throws IOException {
    final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
