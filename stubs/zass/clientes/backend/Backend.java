package zass.clientes.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend replacement: a small working stand-in for the app's REST server, which can't be had.
 * It answers every path of ApiService under /api/, keeps its state in memory (the JsonObject db)
 * and starts from its own plain data file, data.json (languages and labels, restaurants, dishes,
 * FAQ...). Replies are {"status":"200","payload":...}; errors come with a non-2xx HTTP code and
 * {"status":"<code>","error":{"message":"..."}}, the shape GlobalMethods.errorResponseMsg reads.
 * The data file is read from the system property backend.data, else from
 * stubs/zass/clientes/backend/data.json under the working directory, else from the classpath.
 */
public class Backend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    /** The data file as loaded (read only). */
    static JsonObject data;
    /** Everything that changes: users, OTPs, carts, orders... */
    static JsonObject db;
    static String baseUrl = "http://127.0.0.1:8089";

    private static HttpServer server;
    /** The base URL of a server started earlier in this JVM by another class loader, if any. */
    private static String remote;
    private static final Map<String, Handler> exact = new HashMap<>();
    private static final Map<String, Handler> patterns = new LinkedHashMap<>();
    /** Non-JSON resources served outside /api/: uploaded photos, invoices, the payment page. */
    static final Map<String, byte[]> files = new HashMap<>();
    static final Map<String, String> fileTypes = new HashMap<>();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failed call: the HTTP code and the key of its message in the data file's "messages". */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: form/query fields, path parameters and multipart files. */
    static class Req {
        String method, path;
        final Map<String, String> fields = new HashMap<>();
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        /** A field, or null when it was not sent. */
        String p(String name) {
            return fields.get(name);
        }

        /** A field that must be present and non-empty. */
        String need(String name) {
            String v = fields.get(name);
            if (v == null || v.trim().isEmpty()) throw fail(this, 422, "ERR_MISSING_FIELD", name);
            return v.trim();
        }

        String path(String name) {
            return params.get(name);
        }

        String lang() {
            String c = fields.containsKey("code") ? fields.get("code") : fields.get("lang_code");
            return c == null ? "" : c;
        }
    }

    /**
     * Starts the server on the port, once per JVM: a second call, also from another class loader
     * (e.g. a Robolectric sandbox), finds the port served and reuses the running server.
     */
    public static synchronized void start(int port) throws Exception {
        if (server != null || remote != null) return;
        if (data == null) reset();
        baseUrl = "http://127.0.0.1:" + port;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (java.net.BindException e) {
            remote = baseUrl;
            return;
        }
        server.createContext("/", Backend::serve);
        server.start();
    }

    /** Reloads the data file and forgets every change (users, baskets, orders...). */
    public static synchronized void reset() throws Exception {
        if (remote != null) {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(remote + "/api/admin/reset").openConnection();
            c.setRequestMethod("POST");
            if (c.getResponseCode() != 200) throw new IllegalStateException("backend reset failed: " + c.getResponseCode());
            return;
        }
        data = JsonParser.parseString(readDataFile()).getAsJsonObject();
        db = new JsonObject();
        for (String k : new String[]{"users", "orders", "carts", "feedback", "cards", "notifications", "wallet", "ratings", "chat", "outbox"}) {
            db.add(k, new JsonArray());
        }
        for (String k : new String[]{"otps", "tokens", "resets", "addresses", "favourites", "coupons", "payments"}) {
            db.add(k, new JsonObject());
        }
        db.addProperty("seq", 1000);
        if (data.has("users")) {
            for (JsonElement u : data.getAsJsonArray("users")) db.getAsJsonArray("users").add(u.deepCopy());
        }
        files.clear();
        fileTypes.clear();
        if (exact.isEmpty()) {
            AuthApi.register();
            HelpApi.register();
            ExploreApi.register();
            BasketApi.register();
            AccountApi.register();
            OrderApi.register();
            route("admin/reset", r -> {
                reset();
                return ok(new JsonObject());
            });
        }
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend replacement listening on " + baseUrl + "/api/");
    }

    private static File dataFile() {
        String prop = System.getProperty("backend.data");
        return new File(prop != null ? prop : "stubs/zass/clientes/backend/data.json");
    }

    private static String readDataFile() throws Exception {
        File f = dataFile();
        if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("backend data file not found: " + f.getAbsolutePath());
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Registers a handler; path segments written {name} match any value. */
    static void route(String path, Handler h) {
        if (path.contains("{")) patterns.put(path, h);
        else exact.put(path, h);
    }

    private static void serve(HttpExchange ex) {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            if (files.containsKey(path)) {
                out = files.get(path);
                type = fileTypes.get(path);
            } else if (path.startsWith("/img/")) {
                out = picture(path.substring(5));
                type = "image/png";
            } else if (path.startsWith("/media/")) {
                // Promo videos lie in media/ beside the data file.
                out = Files.readAllBytes(new File(dataFile().getParentFile(), "media/" + new File(path).getName()).toPath());
                type = "video/mp4";
            } else {
                Req r = parse(ex);
                Object reply;
                synchronized (Backend.class) {
                    reply = dispatch(r);
                }
                out = (reply instanceof String ? (String) reply : GSON.toJson((JsonElement) reply)).getBytes(StandardCharsets.UTF_8);
                if (reply instanceof String) type = "text/html; charset=utf-8";
            }
        } catch (ApiError e) {
            code = e.code;
            out = GSON.toJson(error(code, e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = GSON.toJson(error(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception ignored) {
        }
        ex.close();
    }

    private static Object dispatch(Req r) throws Exception {
        if (!r.path.startsWith("/api/")) throw new ApiError(404, "Not found: " + r.path);
        String p = r.path.substring(5);
        Handler h = exact.get(p);
        if (h == null) {
            String[] segs = p.split("/", -1);
            for (Map.Entry<String, Handler> e : patterns.entrySet()) {
                String[] pat = e.getKey().split("/");
                if (pat.length != segs.length) continue;
                Map<String, String> found = new HashMap<>();
                boolean match = true;
                for (int i = 0; i < pat.length && match; i++) {
                    if (pat[i].startsWith("{")) found.put(pat[i].substring(1, pat[i].length() - 1), decode(segs[i]));
                    else match = pat[i].equals(segs[i]);
                }
                if (match) {
                    r.params.putAll(found);
                    h = e.getValue();
                    break;
                }
            }
        }
        if (h == null) throw new ApiError(404, "Not found: " + r.path);
        return h.handle(r);
    }

    private static Req parse(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery(), r.fields);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9), r);
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), r.fields);
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) into.put(decode(kv), "");
            else into.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Splits a multipart/form-data body into text fields and files. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                r.files.put(name, bytes);
                r.fileNames.put(name, fileName);
            } else {
                r.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    // ---- replies and helpers shared by the area classes ----

    static JsonObject ok(Object payload) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "200");
        if (payload != null) o.add("payload", payload instanceof JsonElement ? (JsonElement) payload : GSON.toJsonTree(payload));
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "" + code);
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        o.add("error", e);
        return o;
    }

    /** An error whose message is the data file's text for key in the request's language. */
    static ApiError fail(Req r, int code, String key, Object... args) {
        String msg = label("messages", key, r == null ? "" : r.lang());
        for (Object a : args) msg = msg.replaceFirst("##", String.valueOf(a).replace("$", "\\$"));
        return new ApiError(code, msg);
    }

    /** Looks a text up in data[section][key]: an array holding one text per language, in languages order. */
    static String label(String section, String key, String langCode) {
        JsonArray texts = data.getAsJsonObject(section).has(key) ? data.getAsJsonObject(section).getAsJsonArray(key) : null;
        if (texts == null) return key;
        int i = languageIndex(langCode);
        return texts.get(i < 0 || i >= texts.size() ? 0 : i).getAsString();
    }

    static int languageIndex(String langCode) {
        JsonArray langs = data.getAsJsonArray("languages");
        for (int i = 0; i < langs.size(); i++) {
            if (s(langs.get(i).getAsJsonObject(), "code").equalsIgnoreCase(langCode)) return i;
        }
        return -1;
    }

    static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    static double d(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() || s(o, k).isEmpty() ? 0 : o.get(k).getAsDouble();
    }

    static double num(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The first element of arr whose field key equals value, or null. */
    static JsonObject find(JsonArray arr, String key, String value) {
        if (arr == null || value == null) return null;
        for (JsonElement e : arr) {
            if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static List<JsonObject> all(JsonArray arr, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr) {
            if (value == null || s(e.getAsJsonObject(), key).equals(value)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    /** A copy of o holding only the given keys (missing ones are left out). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k).deepCopy());
        return out;
    }

    static String nextId(String prefix) {
        int n = db.get("seq").getAsInt() + 1;
        db.addProperty("seq", n);
        return prefix + n;
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm a", java.util.Locale.US).format(new java.util.Date());
    }

    /** A registered user by consumer id; 404 when unknown. */
    static JsonObject user(Req r, String id) {
        JsonObject u = find(db.getAsJsonArray("users"), "consumer_id", id);
        if (u == null) throw fail(r, 404, "ERR_USER_NOT_FOUND");
        return u;
    }

    /** A copy of e where every {"en": ..., "es": ...} object is replaced by the text for lang, and every
     *  string starting with "/img/" becomes a full URL on this server. */
    static JsonElement localize(JsonElement e, String lang) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(localize(x, lang));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/img/")) {
            return GSON.toJsonTree(baseUrl + e.getAsString());
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject();
        String first = data.getAsJsonArray("languages").get(0).getAsJsonObject().get("code").getAsString();
        if (o.size() > 0 && o.has(first) && o.keySet().stream().allMatch(k -> languageIndex(k) >= 0)) {
            String code = languageIndex(lang) >= 0 ? data.getAsJsonArray("languages").get(languageIndex(lang)).getAsJsonObject().get("code").getAsString() : first;
            return o.has(code) ? o.get(code) : o.get(first);
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> x : o.entrySet()) out.add(x.getKey(), localize(x.getValue(), lang));
        return out;
    }

    /** A plain picture for /img/NAME.png: a colour taken from the name, with the name written on it. */
    static byte[] picture(String name) throws Exception {
        System.setProperty("java.awt.headless", "true");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(320, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, 320, 200);
        g.setColor(java.awt.Color.DARK_GRAY);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 22));
        g.drawString(name.replace(".png", "").replace('-', ' '), 16, 110);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }

    /** Serves bytes at baseUrl + path and returns that URL. */
    static String serveFile(String path, byte[] bytes, String type) {
        files.put(path, bytes);
        fileTypes.put(path, type);
        return baseUrl + path;
    }
}
