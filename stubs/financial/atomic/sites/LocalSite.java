// Stand-in for the sites the automation view works on: an HTTP server on this machine's loopback address that answers each request with what it carried.
package financial.atomic.sites;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocalSite implements AutoCloseable {
    private final HttpServer server;

    /** Listens on a free port until close(); every path answers 200 with {method, path, cookie, body}. */
    public LocalSite() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            byte[] answer;
            try {
                answer = new JSONObject()
                        .put("method", exchange.getRequestMethod())
                        .put("path", exchange.getRequestURI().getPath())
                        .put("cookie", cookie == null ? "" : cookie)
                        .put("body", body)
                        .toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
