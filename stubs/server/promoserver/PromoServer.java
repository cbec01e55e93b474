// Stand-in for the cross-promotion server that the more-apps screen and SendAppToken talk to (an ad service
// that can't be had here). Built for the tests and the start command only, not into the app.
// GET /apps serves the app list given at start (a JSON file); POST /token keeps the posted token.
package promoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PromoServer {
    private final HttpServer server;
    /**
     * Handlers add on the server thread while tests read from their own.
     */
    private final List<String> tokens = new CopyOnWriteArrayList<>();

    /** Starts on the host and port of serverUrl (the app's splash_server string), serving appListFile. */
    public PromoServer(String serverUrl, String appListFile) throws IOException {
        URI uri = URI.create(serverUrl);
        // Read once at start, so later edits to the file are not served.
        final byte[] apps = Files.readAllBytes(Paths.get(appListFile));
        // A serverUrl without an explicit port gives -1 here, which InetSocketAddress rejects.
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        // Context paths match by prefix and any method, so GET and POST to /apps/x get the same
        // list.
        server.createContext("/apps", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                reply(exchange, 200, apps);
            }
        });
        server.createContext("/token", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
                // An empty body adds nothing; repeated or duplicate token pairs are each kept.
                for (String pair : body.split("&")) {
                    if (pair.startsWith("token=")) {
                        tokens.add(URLDecoder.decode(pair.substring(6), "UTF-8"));
                    }
                }
                reply(exchange, 200, new byte[0]);
            }
        });
        server.start();
    }

    /**
     * The live list, not a copy.
     */
    public List<String> getTokens() {
        return tokens;
    }

    public void stop() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        // -1 means no body; 0 would mean a chunked body of unknown length.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
