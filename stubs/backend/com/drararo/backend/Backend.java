// Stands for: the shop's REST backend behind Api.BASE_URL (".../public/index.php/api/app/"). A small working
// replacement on 127.0.0.1 (JDK HttpServer): in-memory store seeded from stubs/backend/data.json, the paths the
// app calls, the envelope {code, message, payload}, and the images, pages and videos its answers point to.
package com.drararo.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    /** Path prefix of every API path; Api.java paths are relative to it, as they are to Api.BASE_URL. */
    public static final String PREFIX = "/public/index.php/api/app/";
    /** System property that overrides the data file (default stubs/backend/data.json, relative to the working dir). */
    public static final String DATA_PROPERTY = "backend.data";

    interface Route {
        Res handle(Req req);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        server.setExecutor(pool);
        new AccountRoutes(store).register(this);
        new CatalogRoutes(store).register(this);
        new ShopRoutes(store).register(this);
        server.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 with an ephemeral port. */
    public static Backend start() {
        return start(0);
    }

    public static Backend start(int port) {
        try {
            Path data = Paths.get(System.getProperty(DATA_PROPERTY, "stubs/backend/data.json"));
            Store store = Store.load(data);
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            Backend backend = new Backend(server, store);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("backend did not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:PORT/public/index.php/api/app/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    /** The in-memory store (customers, OTPs, carts, orders, notifications ...) for tests. */
    public Store store() {
        return store;
    }

    /** Requests (API, images, pages) received and not yet fully answered. */
    public int inFlight() {
        return inFlight.get();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] serving " + backend.baseUrl());
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    // ---------------------------------------------------------------- requests and answers

    /** One request: merged query, form, multipart and JSON parameters, uploaded files, and the origin for URLs. */
    public static final class Req {
        final String method;
        final String path;
        final String origin;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Req(String method, String path, String origin) {
            this.method = method;
            this.path = path;
            this.origin = origin;
        }

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        int intOr(String key, int def) {
            try {
                return (int) Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double dbl(String key, double def) {
            try {
                return Double.parseDouble(str(key).replace("\"", ""));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static final class Res {
        final int status;
        final Object body;

        Res(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Res ok(Object payload) {
        return ok("Success", payload);
    }

    static Res ok(String message, Object payload) {
        return new Res(200, map("code", 200, "message", message, "payload", payload));
    }

    /** Success without a payload, for answers whose payload the app does not read. */
    static Res done(String message) {
        return new Res(200, map("code", 200, "message", message));
    }

    /** HTTP error; the body carries code/message and the {"error": {"message"}} form the app's error dialog reads. */
    static Res fail(int status, String message) {
        return new Res(status, map("code", status, "message", message, "error", map("message", message)));
    }

    /** HTTP 200 with the failure in the body code (manage-cart, place-order, check-product-available). */
    static Res bodyFail(String message) {
        return new Res(200, map("code", 400, "message", message));
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String origin = "http://" + (host != null && !host.isEmpty() ? host : "127.0.0.1:" + port());
            if (path.startsWith(PREFIX)) {
                String name = path.substring(PREFIX.length());
                while (name.endsWith("/")) {
                    name = name.substring(0, name.length() - 1);
                }
                Req req = new Req(ex.getRequestMethod(), name, origin);
                parseQuery(ex.getRequestURI().getRawQuery(), req.params);
                parseBody(ex, req);
                Route route = routes.get(name);
                Res res;
                if (route == null) {
                    System.err.println("[backend] no such path: " + ex.getRequestMethod() + " " + name);
                    res = fail(404, "Unknown path " + name);
                } else {
                    synchronized (store) {
                        res = route.handle(req);
                    }
                }
                send(ex, res.status, "application/json; charset=utf-8", GSON.toJson(res.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/img/")) {
                send(ex, 200, "image/png", Png.solid(Png.colourOf(path.substring("/files/img/".length()))));
            } else if (path.matches("/[^/]+/image/upload/.+")) {
                // Cloudinary URLs (BaseActivity.getCloudinaryBannerImage, cname = this host): the image named by the last segment.
                send(ex, 200, "image/png", Png.solid(Png.colourOf(path.substring(path.lastIndexOf('/') + 1))));
            } else if (path.startsWith("/files/upload/")) {
                byte[] bytes;
                synchronized (store) {
                    bytes = store.uploads.get(path.substring("/files/upload/".length()));
                }
                if (bytes == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", bytes);
                }
            } else if (path.startsWith("/files/video/")) {
                // A tiny placeholder body; there is no real video here.
                send(ex, 200, "video/mp4", ("video " + path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/pages/")) {
                String html;
                synchronized (store) {
                    html = store.pageHtml(path.substring("/pages/".length()));
                }
                if (html == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/payment/")) {
                send(ex, 200, "application/json", GSON.toJson(map("IsSuccess", true)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", GSON.toJson(fail(500, "Server error: " + e).body).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(HttpExchange ex, Req req) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length == 0) {
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) {
                parseMultipart(body, m.group(1), req);
            }
        } else if (type.contains("json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    JsonElement v = e.getValue();
                    req.params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            Matcher name = PART_NAME.matcher(headers);
            if (name.find()) {
                if (PART_FILE.matcher(headers).find()) {
                    req.files.put(name.group(1), content);
                } else {
                    req.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
