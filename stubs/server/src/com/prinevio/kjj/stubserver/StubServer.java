package com.prinevio.kjj.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server (not to be had here). Listens on 127.0.0.1; every ApiServer path
 * is a POST whose form field "data" holds the RSA-encrypted JSON of the parameters. A path answers
 * through its handler when it has one (write calls, which keep what they change in {@link #state}),
 * else from the file data/&lt;path with / replaced by _&gt;.json, by the file's rule for a record by
 * its key or a filtered and paged list ({@link StubRequest#data()}); either way wrapped as
 * {code: 200, msg: "success", data}, written without fastjson's $ref references. A path with neither
 * answers {code: 500, msg: "no data for &lt;path&gt;"}.
 * <p>
 * In a test: {@code StubServer s = new StubServer(0).start();} then point the app at
 * {@code s.getBaseUrl()} (system property kjj.baseUrl). A test may replace any path's answer with
 * {@link #handle}. From a shell: {@code StubServer [port] [data dir]}.
 */
public class StubServer {
    /** Answers one path: returns the data of a success, or throws for an error answer. */
    public interface Handler {
        Object handle(StubRequest request) throws StubException;
    }

    public final StubState state = new StubState();
    private final int requestedPort;
    private final File dataDir;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public StubServer(int port) {
        this(port, new File(System.getProperty("kjj.stubData", "stubs/server/data")));
    }

    public StubServer(int port, File dataDir) {
        this.requestedPort = port;
        this.dataDir = dataDir;
        LoginHandlers.register(this);
        MainTabHandlers.register(this);
        WatchlistHandlers.register(this);
        SearchHandlers.register(this);
        MineHandlers.register(this);
        FundPkHandlers.register(this);
        DynamicsHandlers.register(this);
        FundRankHandlers.register(this);
    }

    /** Makes path (as written in ApiServer, no leading /) answer through handler; returns the handler it had. */
    public Handler handle(String path, Handler handler) {
        return handlers.put(path, handler);
    }

    public StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The parsed data file of a path. In a file {"each": {...}, "items": [...]} each item holds the fields of
     * "each" (and of its objects) that it does not give itself.
     */
    Object data(String path) throws StubException {
        File file = new File(dataDir, path.replace('/', '_') + ".json");
        if (!file.isFile()) {
            throw new StubException(500, "no data for " + path);
        }
        Object data;
        try {
            data = JSON.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new StubException(500, "no data for " + path);
        }
        JSONObject each = data instanceof JSONObject ? ((JSONObject) data).getJSONObject("each") : null;
        if (each != null) {
            JSONArray items = ((JSONObject) data).getJSONArray("items");
            for (int i = 0; i < items.size(); i++) {
                items.set(i, merged(each, items.getJSONObject(i)));
            }
        }
        return data;
    }

    /** The fields of base with those of item over them, objects field by field. */
    private static JSONObject merged(JSONObject base, JSONObject item) {
        JSONObject out = new JSONObject(true);
        out.putAll(base);
        for (Map.Entry<String, Object> field : item.entrySet()) {
            Object under = out.get(field.getKey());
            out.put(field.getKey(), under instanceof JSONObject && field.getValue() instanceof JSONObject
                    ? merged((JSONObject) under, (JSONObject) field.getValue()) : field.getValue());
        }
        return out;
    }

    /** The items of a path's data file: the file itself when it is a list, else its "items". */
    JSONArray items(String path) throws StubException {
        Object data = data(path);
        return data instanceof JSONArray ? (JSONArray) data : ((JSONObject) data).getJSONArray("items");
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            StubRequest request = new StubRequest(this, path, params(exchange), token(exchange));
            Handler handler = handlers.get(path);
            Object data;
            synchronized (this) { // the kept state is plain maps and lists: one request changes it at a time
                data = handler != null ? handler.handle(request) : request.data();
            }
            envelope.put("code", 200);
            envelope.put("msg", "success");
            envelope.put("data", data);
        } catch (StubException e) {
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
            envelope.put("data", null);
        } catch (Exception e) {
            envelope.put("code", 500);
            envelope.put("msg", "stub server error: " + e);
            envelope.put("data", null);
        }
        System.out.println("[stub server] " + path + " -> " + envelope.get("code") + " " + envelope.get("msg"));
        byte[] body = JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The decrypted JSON of the form field "data"; empty when the call sends none. */
    private static JSONObject params(HttpExchange exchange) throws Exception {
        String form;
        try (InputStream in = exchange.getRequestBody()) {
            form = new String(readAll(in), StandardCharsets.UTF_8);
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("data")) {
                    String json = StubCrypto.decrypt(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    JSONObject params = JSON.parseObject(json);
                    return params != null ? params : new JSONObject();
                }
            }
        }
        return new JSONObject();
    }

    /** The token header the app sends, else the token of its Cookie header. */
    private static String token(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token != null && !token.isEmpty()) {
            return token;
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String p = part.trim();
                if (p.startsWith("token=") && p.length() > 6) {
                    return p.substring(6);
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = args.length > 1 ? new StubServer(port, new File(args[1])) : new StubServer(port);
        server.start();
        System.out.println("[stub server] listening on " + server.getBaseUrl() + " (data: "
                + server.dataDir.getAbsolutePath() + ")");
        Thread.currentThread().join();
    }
}
