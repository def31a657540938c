// Part of the stand-in for the HR back end (the real one can't be had): the HTTP server.
package hrserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's HR back end: answers POST /ws/mapp/&lt;endpoint&gt; on 127.0.0.1 from an
 * in-memory Store seeded from seed.json, and serves the review form's WebSocket (ReviewSocket) on a
 * port of its own. Unknown endpoints get HTTP 404 with a JSON body; app-level failures are HTTP 200
 * with a statusCode other than "200", as the app expects.
 * <pre>
 *   HrServer server = HrServer.start(0);   // 0 = a free port
 *   server.baseUrl();                      // "http://127.0.0.1:PORT", the login's userServerURL
 *   server.store();                        // the data, e.g. to read the OTP mail in "outbox"
 *   server.stop();
 * </pre>
 * Command line: mvn -q -f stubs/hr-server/pom.xml compile exec:java  (-Dhr.port / HR_PORT, default
 * 8085; -Dhr.seed=FILE); it prints each request and each mail the back end sends (OTPs...).
 */
public final class HrServer {
    /** Every area of the back end. A new area writes its XxxRoutes class and adds it here. */
    static final List<Routes> AREAS = List.of(
            new TimesheetRoutes(),
            new CompanyRoutes(),
            new PeopleRoutes(),
            new RecruitingRoutes(),
            new ReviewRoutes(),
            new CovidRoutes(),
            new TimeOffRoutes(),
            new TimeOffApprovalRoutes(),
            new GoalRoutes(),
            new LoginRoutes(),
            new DashboardRoutes());

    public static final String HOST = "127.0.0.1";
    public static final String PREFIX = "/ws/mapp/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    private final ReviewSocket socket;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Handler> table = new LinkedHashMap<>();
    private final String baseUrl;
    private volatile boolean log;

    private HrServer(int port, Store store) throws IOException {
        this.store = store;
        for (Routes area : AREAS) area.register(table, store);
        socket = ReviewSocket.start(store);
        http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "hr-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        baseUrl = "http://" + HOST + ":" + http.getAddress().getPort();
    }

    /** Starts on port (0 = a free one) with the seed found as seedPath() says. */
    public static HrServer start(int port) throws IOException {
        return start(port, seedPath());
    }

    public static HrServer start(int port, Path seed) throws IOException {
        return new HrServer(port, Store.load(seed));
    }

    public static HrServer start(int port, Store store) throws IOException {
        return new HrServer(port, store);
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** The endpoint names served. */
    public List<String> endpoints() {
        return List.copyOf(table.keySet());
    }

    /** Prints one line per request to standard output. */
    public HrServer logging(boolean on) {
        this.log = on;
        socket.logging(on);
        return this;
    }

    public void stop() {
        http.stop(0);
        socket.stop();
        pool.shutdownNow();
    }

    /**
     * The seed file: system property hr.seed, else ./seed.json, else stubs/hr-server/seed.json
     * (both relative to the working directory), else system property hr.seed.default.
     */
    public static Path seedPath() {
        String prop = System.getProperty("hr.seed");
        if (prop != null && !prop.isBlank()) return Path.of(prop);
        for (String candidate : new String[] {"seed.json", "stubs/hr-server/seed.json"}) {
            Path p = Path.of(candidate);
            if (Files.isRegularFile(p)) return p;
        }
        String fallback = System.getProperty("hr.seed.default");
        if (fallback != null && Files.isRegularFile(Path.of(fallback))) return Path.of(fallback);
        throw new IllegalStateException("seed.json not found: set -Dhr.seed=FILE");
    }

    public static void main(String[] args) throws Exception {
        String port = System.getProperty("hr.port");
        if (port == null || port.isBlank()) port = System.getenv("HR_PORT");
        if (port == null || port.isBlank()) port = "8085";
        Path seed = seedPath();
        HrServer server = start(Integer.parseInt(port.trim()), seed).logging(true);
        System.out.println("HR stand-in server on " + server.baseUrl() + PREFIX + "<endpoint>, seed "
                + seed.toAbsolutePath() + ", " + server.endpoints().size() + " endpoints, review socket "
                + server.socket.url());
        CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            done.countDown();
        }));
        done.await();
    }

    // ---- request handling ----

    private void serve(HttpExchange ex) throws IOException {
        int code;
        byte[] out;
        String type = "application/json; charset=utf-8";
        String fileName = null;
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        List<String> mails = new ArrayList<>();
        try {
            // "/ws/mapp/login" is served by the handler put under "login"; any other path by one
            // put under the whole path (e.g. "/payroll/getPayrollList"), for other stand-ins.
            String endpoint = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            if (endpoint.startsWith(PREFIX)) endpoint = endpoint.substring(PREFIX.length());
            Handler handler = table.get(endpoint);
            if (handler == null) {
                code = 404;
                out = json(Json.failure("404", "Unknown endpoint: " + path));
            } else if (!method.equals("POST") && !method.equals("GET")) {
                code = 405;
                out = json(Json.failure("405", "Use POST"));
            } else {
                Request req = parse(ex, endpoint, method);
                JsonElement reply;
                synchronized (store) {
                    int mailed = store.collection("outbox").size();
                    reply = handler.handle(req);
                    JsonArray outbox = store.collection("outbox");
                    for (int i = mailed; i < outbox.size(); i++) mails.add(String.valueOf(outbox.get(i)));
                }
                code = 200;
                if (req.rawData != null) {
                    out = req.rawData;
                    type = req.rawContentType == null ? "application/octet-stream" : req.rawContentType;
                    fileName = req.rawFileName;
                } else {
                    out = json(reply == null ? Json.failure("500", "No reply") : reply);
                }
            }
        } catch (BadRequest e) {
            code = 400;
            out = json(Json.failure("400", e.getMessage()));
        } catch (Exception e) {
            code = 500;
            out = json(Json.failure("500", "Server error: " + e));
            e.printStackTrace();
        }
        if (log) {
            System.out.println(method + " " + path + " -> " + code);
            for (String m : mails) System.out.println("  mail sent: " + m);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (fileName != null) {
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        }
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] json(JsonElement e) {
        return GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    private static final class BadRequest extends Exception {
        BadRequest(String message) {
            super(message);
        }
    }

    private Request parse(HttpExchange ex, String endpoint, String method) throws IOException, BadRequest {
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String ct = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        JsonObject body = new JsonObject();
        List<Request.FilePart> files = new ArrayList<>();
        Map<String, String> extra = new LinkedHashMap<>();

        if (ct.startsWith("multipart/")) {
            String boundary = param(contentType, "boundary");
            if (boundary == null) throw new BadRequest("multipart body without boundary");
            for (Part p : multipart(raw, boundary)) {
                if (p.fileName != null || p.name.equals("file")) {
                    files.add(new Request.FilePart(p.name, p.fileName == null ? "" : p.fileName,
                            p.contentType, Base64.getEncoder().encodeToString(p.data)));
                } else if (p.name.equals("request")) {
                    body = object(new String(p.data, charset(p.contentType)));
                } else {
                    extra.put(p.name, new String(p.data, charset(p.contentType)));
                }
            }
        } else if (ct.startsWith("application/x-www-form-urlencoded")
                && !new String(raw, StandardCharsets.UTF_8).trim().startsWith("{")) {
            Map<String, String> form = query(new String(raw, StandardCharsets.UTF_8));
            String request = form.remove("request");
            if (request != null) body = object(request);
            extra.putAll(form);
        } else {
            body = object(new String(raw, StandardCharsets.UTF_8));
        }
        extra.putAll(query(ex.getRequestURI().getRawQuery()));
        for (Map.Entry<String, String> e : extra.entrySet()) {
            if (!body.has(e.getKey())) body.addProperty(e.getKey(), e.getValue());
        }
        return new Request(endpoint, method, body, files, baseUrl);
    }

    private static JsonObject object(String text) throws BadRequest {
        if (text == null || text.isBlank()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonSyntaxException ignored) {
            // reported below
        }
        throw new BadRequest("The request body is not a JSON object");
    }

    private static Map<String, String> query(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** The charset a part declares (Apache's text/plain parts say ISO-8859-1), else UTF-8. */
    private static Charset charset(String contentType) {
        try {
            String name = param(contentType, "charset");
            return name == null ? StandardCharsets.UTF_8 : Charset.forName(name);
        } catch (RuntimeException e) {
            return StandardCharsets.UTF_8;
        }
    }

    /** A parameter of a header value such as multipart/form-data; boundary=xyz (quotes removed). */
    private static String param(String header, String name) {
        if (header == null) return null;
        for (String piece : header.split(";")) {
            String s = piece.trim();
            int i = s.indexOf('=');
            if (i > 0 && s.substring(0, i).trim().equalsIgnoreCase(name)) {
                String v = s.substring(i + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private record Part(String name, String fileName, String contentType, byte[] data) {}

    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start < body.length && body[start] == '\r') start++;
            if (start < body.length && body[start] == '\n') start++;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end - 1 >= start && body[end - 1] == '\n') end -= 1;
            int sep = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int sepLen = 4;
            if (sep < 0 || sep > end) {
                sep = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                sepLen = 2;
            }
            if (sep >= 0 && sep <= end) {
                String headers = new String(body, start, sep - start, StandardCharsets.UTF_8);
                String name = "", fileName = null, type = "text/plain";
                for (String line : headers.split("\r?\n")) {
                    int c = line.indexOf(':');
                    if (c < 0) continue;
                    String h = line.substring(0, c).trim().toLowerCase(Locale.ROOT);
                    String v = line.substring(c + 1).trim();
                    if (h.equals("content-disposition")) {
                        name = String.valueOf(param(v, "name"));
                        fileName = param(v, "filename");
                    } else if (h.equals("content-type")) {
                        type = v;
                    }
                }
                int from = Math.min(sep + sepLen, end);
                byte[] data = new byte[end - from];
                System.arraycopy(body, from, data, 0, data.length);
                parts.add(new Part(name, fileName, type, data));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
