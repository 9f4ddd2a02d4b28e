// The app server's stand-in: a small in-memory replacement of the server the app talks to.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listens on 127.0.0.1, takes POST &lt;path&gt; with the app's signed body and answers
 * {"rc": "C01", "rm": "" or the endpoint's success message, "data": ...} or
 * {"rc": &lt;error&gt;, "rm": &lt;message&gt;}. Each endpoint is a Handler under its path ("term/brief_term"); add more with {@link #handle}.
 * An unknown path answers HTTP 404.
 */
public class StubServer {
    public static final String SUCCESS = "C01";
    /** rc of an answer forced by {@link #setFailing} / {@link #failNext}. */
    public static final String FORCED_FAILURE = "SERVER_ERROR";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, String> messages = new HashMap<>();
    private final Set<String> failing = new HashSet<>();
    private final Set<String> failOnce = new HashSet<>();
    private final StubState state = StubState.fromSeed();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        ConfigEndpoints.register(this);
        TermEndpoints.register(this);
        CmsEndpoints.register(this);
        MemberEndpoints.register(this);
        MemberHomeEndpoints.register(this);
        LoginEndpoints.register(this);
        ProfileEndpoints.register(this);
        PasswordEndpoints.register(this);
        RegisterEndpoints.register(this);
        StoreApplicableEndpoints.register(this);
        StoreEndpoints.register(this);
        BrandEndpoints.register(this);
        PointEndpoints.register(this);
        TransactionEndpoints.register(this);
        PointExpiryEndpoints.register(this);
        CouponActivityEndpoints.register(this);
        RewardEndpoints.register(this);
        MyCouponEndpoints.register(this);
        PointActivityEndpoints.register(this);
        MissionEndpoints.register(this);
        MessageEndpoints.register(this);
        MenuEndpoints.register(this);
        SettingEndpoints.register(this);
        PushEndpoints.register(this);
    }

    /** Starts a server with fresh seed data on the port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stub server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Adds or replaces the handler of a path such as "member/login". */
    public synchronized void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** As handle(path, handler), with the message (rm) of its success answer, which the app shows. */
    public synchronized void handle(String path, Handler handler, String message) {
        handle(path, handler);
        messages.put(path, message);
    }

    /** While on, the endpoint answers rc SERVER_ERROR without running its handler. */
    public synchronized void setFailing(String path, boolean on) {
        if (on) {
            failing.add(path);
        } else {
            failing.remove(path);
        }
    }

    /** The next call of the endpoint answers rc SERVER_ERROR; later calls work again. */
    public synchronized void failNext(String path) {
        failOnce.add(path);
    }

    /** The server's data, for tests that look at or prepare it. */
    public StubState state() {
        return state;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "{}");
                return;
            }
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
            }
            JsonObject answer = answer(path, body, headers);
            if (answer == null) {
                send(ex, 404, "{}");
            } else {
                send(ex, 200, answer.toString());
            }
        } catch (RuntimeException e) {
            send(ex, 500, "{}");
        } finally {
            ex.close();
        }
    }

    /** The answer envelope, or null when no endpoint has this path. */
    private synchronized JsonObject answer(String path, String body, Map<String, String> headers) {
        Handler handler = handlers.get(path);
        if (handler == null) {
            return null;
        }
        try {
            if (failing.contains(path) || failOnce.remove(path)) {
                throw new ApiError(FORCED_FAILURE, "The server is not available, please try again later.");
            }
            JsonObject request = SignedBody.decode(body, state.bodyKey());
            JsonElement data = handler.handle(new ApiRequest(path, request, headers), state);
            JsonObject ok = envelope(SUCCESS, messages.getOrDefault(path, ""));
            if (data instanceof JsonObject && ((JsonObject) data).has(PointEndpoints.PAGED_NEXT)) { ok.add("next", ((JsonObject) data).remove(PointEndpoints.PAGED_NEXT)); data = ((JsonObject) data).remove("data"); } // a page: its next offset beside data
            if (data != null) {
                ok.add("data", data);
            }
            return ok;
        } catch (ApiError e) {
            JsonObject error = envelope(e.rc(), e.getMessage());
            error.addProperty("rm_detail", path);
            return error;
        }
    }

    private static JsonObject envelope(String rc, String rm) {
        JsonObject o = new JsonObject();
        o.addProperty("rc", rc);
        o.addProperty("rm", rm);
        return o;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until the process is killed: port from args[0], default 8089. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = start(port);
        System.out.println("Stub server listening on http://127.0.0.1:" + server.port() + "/");
        Thread.currentThread().join();
    }
}
