/*
 * Stand-in for the app's backend: a small HTTP server on 127.0.0.1 at the port of the app's own
 * setting (system property jalverio.server, default http://127.0.0.1:8360). It routes
 * /<service>/<name> to a handler and wraps the handler's payload in the envelope that the app
 * judges for that service: /hf/ {code "1001", message, responseData}, /record/ {errorCode "0",
 * result "0", requestStatus, ...}, /knowledge/ {code "0", msg, data}, /sns/ (WeChat's OAuth service)
 * the payload itself or {errcode, errmsg}. Uploaded pictures are served
 * back under /media/, beside the files kept in resources/standin/server/media/ (e.g. app packages).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** A handler computes the payload of one endpoint from the request and the store. */
    interface Handler {
        JsonObject handle(Req req) throws ApiError;
    }

    /** A refused request: the code and message go into the service's error envelope. */
    static class ApiError extends Exception {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One parsed request: its text fields (query, form or multipart) and file parts. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
        final Store store;

        Req(Store store) {
            this.store = store;
        }

        /** The field, or null when it was not sent. */
        String param(String key) {
            return params.get(key);
        }

        /** The field, which must be sent and not empty. */
        String need(String key) throws ApiError {
            String value = params.get(key);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError("1002", "缺少参数" + key);
            }
            return value.trim();
        }

        int intParam(String key, int fallback) throws ApiError {
            String value = params.get(key);
            if (value == null || value.isEmpty()) return fallback;
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                throw new ApiError("1002", "参数" + key + "格式错误");
            }
        }

        /**
         * The signed-in user named by the token field. An unknown or expired token is "1004"; no
         * token is "1003" when a user is required and null otherwise.
         */
        JsonObject user(boolean required) throws ApiError {
            String token = params.get("token");
            if (token == null || token.isEmpty()) {
                if (required) throw new ApiError("1003", "请先登录");
                return null;
            }
            JsonObject user = store.sessionUser(token);
            if (user == null) throw new ApiError("1004", "登录信息已失效");
            return user;
        }

        /** The signed-in user, who must be the one the userId field names when it is sent. */
        JsonObject self() throws ApiError {
            JsonObject user = user(true);
            String userId = params.get("userId");
            if (userId != null && !userId.isEmpty() && !userId.equals(Store.str(user, "userId"))) {
                throw new ApiError("1005", "无权操作其他用户的数据");
            }
            return user;
        }
    }

    static class Upload {
        final String field;
        final String fileName;
        final byte[] bytes;

        Upload(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /**
     * Areas of endpoints beside the main and account ones, each in a class named after it
     * (e.g. ProfileEndpoints, with a static register(Map)) and seeded from seed-<area>.json.
     */
    static final String[] MODULES = {"Profile", "Settings", "Knowledge", "Questions", "Diary",
            "Classroom", "Events", "Shop", "Orders", "Coupons", "Messaging", "Health"};

    private static StandInServer instance;
    private static final Gson GSON = new Gson();

    final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final String url;

    private StandInServer() throws IOException {
        String setting = System.getProperty("jalverio.server", "http://127.0.0.1:8360");
        URI uri = URI.create(setting);
        int port = uri.getPort() == -1 ? 80 : uri.getPort();
        url = "http://127.0.0.1:" + port;
        MainEndpoints.register(routes);
        AccountEndpoints.register(routes);
        for (String module : MODULES) {
            try {
                Class.forName("standin.server." + module + "Endpoints")
                        .getDeclaredMethod("register", Map.class).invoke(null, routes);
            } catch (ClassNotFoundException absent) {
                // that area's endpoints are not served yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        routes.put("upload/upload", StandInServer::upload);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts the server once per JVM; later calls return the running instance. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server could not start", e);
            }
        }
        return instance;
    }

    public synchronized void stop() {
        http.stop(0);
        synchronized (StandInServer.class) {
            if (instance == this) instance = null;
        }
    }

    /** The server's base address, e.g. http://127.0.0.1:8360 (no trailing slash). */
    public String url() {
        return url;
    }

    /** Restores the seeded state: sessions, SMS codes and uploads are dropped. */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /** The last SMS code issued for the mobile and not used yet, or null. */
    /** A copy of the rows that the server now holds in the table, for tests to check what it keeps. */
    public List<JsonObject> rows(String table) {
        synchronized (store) {
            return new ArrayList<>(store.table(table));
        }
    }

    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start();
        System.out.println("stand-in server at " + server.url());
        Thread.currentThread().join();
    }

    private static final Pattern FEED = Pattern.compile("rec/v1/([^/]+)/feed/?");
    private static final Pattern ARTICLE = Pattern.compile("view/v2/([^/]+)/article/([^/]+)\\.json");

    /** A page under /h5/ or /share/: its HTML, computed from the request and the store. */
    interface Page {
        String render(Req req) throws ApiError;
    }

    /** Pages by path below the server root (e.g. h5/exam.html); a prefix ending in / serves below it. */
    static final Map<String, Page> PAGES = new HashMap<>();

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/" + "media/")) {
                byte[] bytes;
                synchronized (store) {
                    bytes = store.files.get(path.substring(1));
                }
                if (bytes == null) bytes = resource(path.substring(1));
                if (bytes == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, contentType(path), bytes);
                }
                return;
            }
            int slash = path.indexOf('/', 1);
            String service = slash < 0 ? "" : path.substring(1, slash);
            String name = slash < 0 ? "" : path.substring(slash + 1);
            Req req = new Req(store);
            if ("knowledge".equals(service)) {
                Matcher m = FEED.matcher(name);
                if (m.matches()) {
                    req.params.put("appKey", m.group(1));
                    name = "rec/v1/feed";
                }
                m = ARTICLE.matcher(name);
                if (m.matches()) {
                    req.params.put("appKey", m.group(1));
                    req.params.put("iid", m.group(2));
                    name = "view/v2/article";
                }
            }
            if ("h5".equals(service) || "share".equals(service)) {
                page(exchange, req, path.substring(1));
                return;
            }
            Handler handler = routes.get(service + "/" + name);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            parse(exchange, req);
            JsonObject answer;
            synchronized (store) {
                try {
                    answer = success(service, handler.handle(req));
                } catch (ApiError e) {
                    answer = failure(service, e.code, e.getMessage());
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Answers a page of PAGES as HTML: exact path first, then the longest prefix ending in /. */
    private void page(HttpExchange exchange, Req req, String path) throws IOException {
        Page page = PAGES.get(path);
        String best = null;
        for (String key : PAGES.keySet()) {
            if (page == null && key.endsWith("/") && path.startsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        if (page == null && best != null) {
            page = PAGES.get(best);
            req.params.put("rest", path.substring(best.length()));
        }
        if (page == null) {
            send(exchange, 404, "text/plain", ("no page " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        parse(exchange, req);
        String html;
        int status = 200;
        synchronized (store) {
            try {
                html = page.render(req);
            } catch (ApiError e) {
                status = 404;
                html = "<html><body>" + e.getMessage() + "</body></html>";
            }
        }
        send(exchange, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /* envelopes */

    static JsonObject success(String service, JsonObject payload) {
        JsonObject answer = new JsonObject();
        if ("sns".equals(service)) {
            return payload;
        } else if ("record".equals(service)) {
            // the record service puts its fields at the top level
            answer.addProperty("errorCode", "0");
            answer.addProperty("result", "0");
            answer.addProperty("requestStatus", "成功");
            answer.addProperty("message", "成功");
            for (Map.Entry<String, com.google.gson.JsonElement> e : payload.entrySet()) {
                answer.add(e.getKey(), e.getValue());
            }
        } else if ("knowledge".equals(service)) {
            answer.addProperty("code", "0");
            answer.addProperty("msg", "成功");
            answer.add("data", payload);
        } else {
            answer.addProperty("code", "1001");
            answer.addProperty("message", "成功");
            answer.add("responseData", payload);
        }
        return answer;
    }

    static JsonObject failure(String service, String code, String message) {
        JsonObject answer = new JsonObject();
        if ("sns".equals(service)) {
            answer.addProperty("errcode", Integer.parseInt(code));
            answer.addProperty("errmsg", message);
        } else if ("record".equals(service)) {
            answer.addProperty("errorCode", code);
            answer.addProperty("result", code);
            answer.addProperty("requestStatus", message);
            answer.addProperty("message", message);
        } else if ("knowledge".equals(service)) {
            answer.addProperty("code", code);
            answer.addProperty("msg", message);
        } else {
            answer.addProperty("code", code);
            answer.addProperty("message", message);
        }
        return answer;
    }

    /* uploads */

    /**
     * upload: file (required), id and usertype. The file is kept under media/<usertype>/ and its
     * path is answered as filename / fileTypeName; the "cut" names point at the same picture.
     */
    static JsonObject upload(Req req) throws ApiError {
        String usertype = req.need("usertype");
        Upload file = null;
        for (Upload u : req.files) {
            if ("file".equals(u.field)) file = u;
        }
        if (file == null || file.bytes.length == 0) throw new ApiError("1002", "缺少上传文件");
        String ext = "";
        int dot = file.fileName == null ? -1 : file.fileName.lastIndexOf('.');
        if (dot >= 0) ext = file.fileName.substring(dot).toLowerCase();
        String base = Store.randomHex(8);
        String name = base + ext;
        String cutName = base + "_cut" + ext;
        String path = "media/" + usertype + "/" + name;
        String cutPath = "media/" + usertype + "/" + cutName;
        req.store.files.put(path, file.bytes);
        req.store.files.put(cutPath, file.bytes);
        JsonObject data = new JsonObject();
        data.addProperty("filename", name);
        data.addProperty("fileCutName", cutName);
        data.addProperty("fileTypeName", path);
        data.addProperty("fileCutTypeName", cutPath);
        return data;
    }

    /* request parsing */

    private static void parse(HttpExchange exchange, Req req) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, req.params);
        if (!"POST".equals(exchange.getRequestMethod())) return;
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, req);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
    }

    private static void parseForm(String text, Map<String, String> params) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    /** Splits a multipart body; the bytes are handled as ISO-8859-1 text so they stay intact. */
    private static void parseMultipart(byte[] body, String contentType, Req req) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) return;
        String delimiter = "--" + m.group(1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                req.files.add(new Upload(name.group(1), file.group(1), bytes));
            } else {
                req.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** A file kept beside the seed data, e.g. media/app/x.apk, or null. */
    private static byte[] resource(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/server/" + name)) {
            return in == null ? null : readAll(in);
        }
    }

    private static String contentType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".gif")) return "image/gif";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
