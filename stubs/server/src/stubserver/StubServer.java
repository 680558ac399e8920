/*
 * Stand-in for the app's server: the real one can't be had here. A small HTTP server on
 * 127.0.0.1 that answers the app's form-encoded POSTs with JSON in the shapes its models read
 * (status / msg / data), from the seed data file beside it (stubs/server/seed.json) and the state
 * the calls leave. Each area of the app registers its paths from its own class.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    /** Answers one call from its form fields. */
    public interface Handler {
        Object handle(Map<String, String> p) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final HttpServer http;
    public final JsonObject seed;
    /** Base URL of this server, ending in "/". */
    public final String base;
    /** Students and SMS codes, shared by every area that checks a code or a student. */
    public final LoginApi login;
    /** Enrolment orders by order_sn: the school calls make them, the wallet pays them. */
    final Map<String, Map<String, Object>> enrolOrders = new LinkedHashMap<>();

    private StubServer(int port, File seedFile) throws IOException {
        seed = new JsonParser().parse(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::serve);
        login = new LoginApi(this);
        StudyApi.register(this);
        SchoolApi.register(this);
        WalletApi.register(this);
        CompanyApi.register(this);
        AppApi.register(this);
        http.start();
        log("listening on " + base);
    }

    /** Starts a server with fresh state; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, new File(System.getProperty("zgjt.seed", "stubs/server/seed.json")));
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** A URL on this server, e.g. of a placeholder file. */
    public String url(String path) {
        return base + path;
    }

    public static void log(String msg) {
        System.out.println("[server] " + msg);
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("msg", "成功");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1);
        m.put("msg", msg);
        m.put("data", null);
        return m;
    }

    /** A refusal that the app reads by its HTTP status: 400 with the message. */
    public static class Refused extends RuntimeException {
        public Refused(String msg) {
            super(msg);
        }
    }

    /** A success that carries only a message. */
    public static Map<String, Object> msg(String msg) {
        Map<String, Object> m = ok(null);
        m.put("msg", msg);
        return m;
    }

    /** The seed's value as a plain Java tree (maps, lists, numbers, strings) for answers. */
    public static Object plain(JsonElement e) {
        return GSON.fromJson(e, Object.class);
    }

    public static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** A number of the seed or the state (or its text) as an int; none is 0. */
    public static int num(Object o) {
        return o == null ? 0 : o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(o.toString().trim());
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    /** Page "page" (from 1) of the list, "rows" long (rows when not sent); past the end it is empty. */
    public static <T> List<T> page(List<T> list, Map<String, String> p, int rows) {
        int size = Math.max(1, num(p, "rows", rows)), from = (Math.max(1, num(p, "page", 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** The first row whose key holds the value (a number matches its int, also given as text), or null. */
    public static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> r : rows) {
            Object v = r.get(key);
            if (v != null && value != null && (v instanceof Number ? String.valueOf(num(v)).equals(value.toString()) : v.equals(value))) {
                return r;
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceFirst("^/+", "").trim();
            if (path.startsWith("files/")) {
                sendFile(ex, path.substring(6));
                return;
            }
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            p.putAll(parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            Handler h = handlers.get(path);
            Object answer;
            int code = 200;
            if (h == null) {
                code = 404;
                answer = fail("no such call: " + path);
            } else {
                try {
                    answer = h.handle(p);
                } catch (Refused e) {
                    code = 400;
                    answer = fail(e.getMessage());
                } catch (Exception e) {
                    code = 500;
                    answer = fail("server error: " + e);
                }
            }
            log(path + " " + p + " -> " + code);
            send(ex, code, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Placeholder media: a PNG for images, a few bytes for anything else. */
    private void sendFile(HttpExchange ex, String name) throws IOException {
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            send(ex, 200, "image/png", Files.readAllBytes(new File("src/main/res/drawable/img_default.png").toPath()));
        } else {
            send(ex, 200, "application/octet-stream", ("placeholder " + name + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return m;
        }
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
