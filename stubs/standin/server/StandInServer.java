package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the cinema's web services (REST data, ticketing, loyalty and booking services, the
 * OData service and the mobile API), which can't be had here. A small HTTP server on this machine
 * that answers the app's calls on the paths and with the JSON shapes of the app's clients, keeping
 * its state in memory, seeded from stubs/standin/server/seed.json.
 *
 * Run: {@code java standin.server.StandInServer [port] [seed.json]} (port 8099 by default).
 */
public final class StandInServer {

    public static final int DEFAULT_PORT = 8099;

    /** A route's handler: the match of its path pattern and the request; returns the reply. */
    public interface Handler {
        Reply handle(Matcher path, Request request);
    }

    public static final class Request {
        public final String method;
        public final Map<String, String> query;
        public final JsonElement body;

        Request(String method, Map<String, String> query, JsonElement body) {
            this.method = method;
            this.query = query;
            this.body = body;
        }

        public String query(String name) {
            return query.get(name);
        }
    }

    public static final class Reply {
        final int status;
        final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(Object body) {
            return new Reply(200, body);
        }

        public static Reply notFound(String what) {
            return new Reply(404, Map.of("Message", what + " not found"));
        }

        public static Reply badRequest(String why) {
            return new Reply(400, Map.of("Message", why));
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final List<Route> routes = new ArrayList<>();
    private final Routes handlers;
    private final HttpServer http;
    final Store store;

    private StandInServer(int port, Store store) throws IOException {
        this.store = store;
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        }));
        this.handlers = Routes.register(this, store);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with the seed data of the given file. */
    public static StandInServer start(int port, Path seed) throws IOException {
        StandInServer server = new StandInServer(port, Store.load(seed));
        server.http.start();
        return server;
    }

    /** Starts a server with the seed data shipped beside this class. */
    public static StandInServer start(int port) throws IOException {
        return start(port, defaultSeed());
    }

    static Path defaultSeed() {
        return Paths.get(System.getProperty("standin.seed", "stubs/standin/server/seed.json"));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's settings point at. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** A copy of the open order of a user session (its tickets, seats and total), or null: what reached the server. */
    public JsonObject order(String userSessionId) {
        return handlers.order(userSessionId);
    }

    /** One collection of the server's data, live: what the app sent there, or what a test adds before the app asks. */
    public JsonArray collection(String name) {
        return store.all(name);
    }

    public void stop() {
        http.stop(0);
    }

    void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getRawPath();
            Request request = new Request(exchange.getRequestMethod(),
                    parseQuery(exchange.getRequestURI().getRawQuery()), readBody(exchange.getRequestBody()));
            reply = Reply.notFound(exchange.getRequestMethod() + " " + path);
            for (Route route : routes) {
                Matcher m = route.path.matcher(URLDecoder.decode(path, StandardCharsets.UTF_8));
                if (route.method.equals(request.method) && m.matches()) {
                    synchronized (store) {
                        reply = route.handler.handle(m, request);
                    }
                    break;
                }
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, Map.of("Message", String.valueOf(e)));
        }
        byte[] bytes = reply.body == null ? new byte[0] : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(key, value);
        }
        return query;
    }

    private static JsonElement readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        String text = out.toString(StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? null : JsonParser.parseString(text);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path seed = args.length > 1 ? Paths.get(args[1]) : defaultSeed();
        StandInServer server = start(port, seed);
        System.out.println("stand-in server on " + server.url() + " with " + seed);
    }

    static String readFile(Path path) throws IOException {
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }
}
