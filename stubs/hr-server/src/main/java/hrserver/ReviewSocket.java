// Part of the stand-in for the HR back end (the real one can't be had): the review form's WebSocket.
package hrserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The WebSocket the review form opens (PerformanceReviewForm.start() with utils.EchoWebSocketListener)
 * at the viewAndEditReview reply's webSocketURLString, ws://127.0.0.1:PORT/ws/mapp/reviewSocket. The
 * JDK HTTP server cannot upgrade a connection, so this is a small RFC 6455 server of its own on a
 * raw ServerSocket, on its own free port, started and stopped with HrServer; it publishes its URL as
 * the store setting "reviewSocketUrl".
 * <p>
 * It tells who has which review open. On open the form sends one text,
 * "loginEmpId=…&amp;perfSchEmpId=…&amp;requestHeader=&lt;http.agent&gt;"; the server checks that the
 * employee takes part in that review (perfReviews empId or managerId), records the session in
 * reviewSessions {id, perfSchEmpId, loginEmpId, role, requestHeader, openedAt, closedAt}, answers
 * with who else has the review open, and tells those others that this one opened it. When the form
 * closes the socket (onPause, code 1000) or the connection drops, closedAt is set and the others are
 * told. The form hands every text it receives to output(). Any other text gets an "Error: …" reply;
 * ping gets pong; close is answered with close.
 */
public final class ReviewSocket {
    static final String PATH = HrServer.PREFIX + "reviewSocket";
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final int TEXT = 0x1, BINARY = 0x2, CLOSE = 0x8, PING = 0x9, PONG = 0xA;
    private static final int MAX_MESSAGE = 1 << 20;

    private final Store store;
    private final ServerSocket server;
    private final ExecutorService pool;
    private final Set<Session> sessions = ConcurrentHashMap.newKeySet();
    private final String url;
    private volatile boolean log;

    /** One open connection; its record is set by the login message. */
    private static final class Session {
        final Socket socket;
        final OutputStream out;
        volatile JsonObject record;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        /** Sends one unmasked, unfragmented frame. */
        synchronized void send(int opcode, byte[] data) throws IOException {
            ByteArrayOutputStream f = new ByteArrayOutputStream(data.length + 10);
            f.write(0x80 | opcode);
            if (data.length < 126) {
                f.write(data.length);
            } else if (data.length < 65536) {
                f.write(126);
                f.write(data.length >>> 8);
                f.write(data.length);
            } else {
                f.write(127);
                for (int i = 7; i >= 0; i--) f.write((int) ((long) data.length >>> (8 * i)));
            }
            f.write(data);
            out.write(f.toByteArray());
            out.flush();
        }

        void sendText(String text) {
            try {
                send(TEXT, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // the connection is gone; its reader ends the session
            }
        }
    }

    private record Frame(boolean fin, int opcode, boolean masked, byte[] data) {}

    private ReviewSocket(Store store) throws IOException {
        this.store = store;
        server = new ServerSocket(0, 50, InetAddress.getByName(HrServer.HOST));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "hr-review-socket");
            t.setDaemon(true);
            return t;
        });
        url = "ws://" + HrServer.HOST + ":" + server.getLocalPort() + PATH;
        store.putSetting("reviewSocketUrl", new JsonPrimitive(url));
        pool.execute(this::accept);
    }

    /** Starts on a free port of 127.0.0.1 over this store. */
    static ReviewSocket start(Store store) throws IOException {
        return new ReviewSocket(store);
    }

    /** The socket's URL as the review reply gives it ("" when no socket serves this store). */
    static String url(Store store) {
        return store.settingText("reviewSocketUrl");
    }

    String url() {
        return url;
    }

    ReviewSocket logging(boolean on) {
        this.log = on;
        return this;
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Session s : sessions) {
            try (Socket socket = s.socket) {
                close(s, 1001, "Server stopping");
            } catch (IOException ignored) {
                // closing anyway
            }
        }
        pool.shutdownNow();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    // ---- one connection: handshake, then frames ----

    private void serve(Socket socket) {
        Session session = null;
        try (socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            if (!handshake(in, socket.getOutputStream())) return;
            session = new Session(socket);
            sessions.add(session);
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            int messageType = 0;
            while (true) {
                Frame f = read(in);
                if (!f.masked) {
                    close(session, 1002, "Client frames must be masked");
                    return;
                }
                if (f.opcode == CLOSE) {
                    byte[] code = f.data.length >= 2 ? new byte[] {f.data[0], f.data[1]} : new byte[0];
                    session.send(CLOSE, code);
                    return;
                } else if (f.opcode == PING) {
                    session.send(PONG, f.data);
                } else if (f.opcode == PONG) {
                    continue;
                } else if (f.opcode == TEXT || f.opcode == BINARY || (f.opcode == 0 && messageType != 0)) {
                    if (f.opcode != 0) {
                        messageType = f.opcode;
                        message.reset();
                    }
                    message.write(f.data);
                    if (message.size() > MAX_MESSAGE) {
                        close(session, 1009, "Message too big");
                        return;
                    }
                    if (!f.fin) continue;
                    if (messageType == TEXT) {
                        onText(session, message.toString(StandardCharsets.UTF_8));
                    } else {
                        session.sendText("Error: only text messages are understood.");
                    }
                    messageType = 0;
                } else {
                    close(session, 1002, "Unexpected opcode " + f.opcode);
                    return;
                }
            }
        } catch (IOException e) {
            // the connection dropped (or the server stopped)
        } finally {
            if (session != null) {
                sessions.remove(session);
                left(session);
            }
        }
    }

    /** Reads the upgrade request and answers 101, or answers an HTTP error and returns false. */
    private boolean handshake(InputStream in, OutputStream out) throws IOException {
        String requestLine = line(in);
        Map<String, String> headers = new LinkedHashMap<>();
        for (String h = line(in); !h.isEmpty(); h = line(in)) {
            int c = h.indexOf(':');
            if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
        }
        String[] parts = requestLine.split(" ");
        String path = parts.length > 1 ? parts[1].replaceFirst("\\?.*$", "") : "";
        String key = headers.getOrDefault("sec-websocket-key", "");
        String status;
        if (!path.equals(PATH)) {
            status = "404 Not Found";
        } else if (!parts[0].equals("GET") || key.isEmpty()
                || !headers.getOrDefault("upgrade", "").equalsIgnoreCase("websocket")
                || !headers.getOrDefault("sec-websocket-version", "").equals("13")) {
            status = "400 Bad Request";
        } else {
            if (log) System.out.println("WS " + requestLine + " -> 101");
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept(key) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return true;
        }
        if (log) System.out.println("WS " + requestLine + " -> " + status);
        byte[] body = ("Not a WebSocket upgrade for " + PATH).getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
        return false;
    }

    /** base64(sha1(key + GUID)), the Sec-WebSocket-Accept of RFC 6455. */
    static String accept(String key) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1));
            return Base64.getEncoder().encodeToString(sha1);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One header line without its CRLF. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new EOFException();
            if (b.size() > 8192) throw new IOException("Header line too long");
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    private static Frame read(DataInputStream in) throws IOException {
        int b0 = in.readUnsignedByte();
        int b1 = in.readUnsignedByte();
        long length = b1 & 0x7F;
        if (length == 126) length = in.readUnsignedShort();
        else if (length == 127) length = in.readLong();
        if (length < 0 || length > MAX_MESSAGE) throw new IOException("Frame too big");
        boolean masked = (b1 & 0x80) != 0;
        byte[] mask = new byte[4];
        if (masked) in.readFully(mask);
        byte[] data = new byte[(int) length];
        in.readFully(data);
        if (masked) for (int i = 0; i < data.length; i++) data[i] ^= mask[i & 3];
        return new Frame((b0 & 0x80) != 0, b0 & 0x0F, masked, data);
    }

    private static void close(Session session, int code, String reason) throws IOException {
        byte[] why = reason.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[2 + why.length];
        data[0] = (byte) (code >>> 8);
        data[1] = (byte) code;
        System.arraycopy(why, 0, data, 2, why.length);
        session.send(CLOSE, data);
    }

    // ---- what the messages do ----

    /** The form's login message: the review is open by that employee. */
    private void onText(Session session, String text) {
        if (log) System.out.println("WS message: " + text);
        Map<String, String> login = login(text);
        if (login == null) {
            session.sendText("Error: expected loginEmpId=…&perfSchEmpId=…&requestHeader=…");
            return;
        }
        String reviewId = login.get("perfSchEmpId");
        String empId = login.get("loginEmpId");
        String role;
        synchronized (store) {
            JsonObject rv = store.find("perfReviews", "scheduledEmpId", reviewId);
            role = rv == null ? null : ReviewRoutes.role(rv, empId);
        }
        if (role == null) {
            session.sendText("Error: employee " + empId + " takes no part in review " + reviewId + ".");
            return;
        }
        left(session);
        String who;
        synchronized (store) {
            JsonObject record = new JsonObject();
            record.addProperty("perfSchEmpId", reviewId);
            record.addProperty("loginEmpId", empId);
            record.addProperty("role", role);
            record.addProperty("requestHeader", login.get("requestHeader"));
            record.addProperty("openedAt", Instant.now().toString());
            record.addProperty("closedAt", "");
            session.record = store.insert("reviewSessions", "id", record);
            who = who(session.record);
        }
        List<String> others = new ArrayList<>();
        for (Session other : others(session)) {
            others.add(who(other.record));
            other.sendText(who + " opened review " + reviewId + ".");
        }
        session.sendText(others.isEmpty() ? "Review " + reviewId + " is open by you only."
                : "Review " + reviewId + " is also open by " + String.join(", ", others) + ".");
    }

    /** Ends the session's record, if any, and tells the others who have that review open. */
    private void left(Session session) {
        JsonObject record = session.record;
        if (record == null) return;
        synchronized (store) {
            record.addProperty("closedAt", Instant.now().toString());
        }
        session.record = null;
        String text = who(record) + " closed review " + Json.str(record, "perfSchEmpId") + ".";
        for (Session other : others(session, Json.str(record, "perfSchEmpId"))) other.sendText(text);
    }

    private List<Session> others(Session session) {
        return others(session, Json.str(session.record, "perfSchEmpId"));
    }

    /** The other open sessions on that review. */
    private List<Session> others(Session session, String reviewId) {
        List<Session> out = new ArrayList<>();
        for (Session s : sessions) {
            JsonObject r = s.record;
            if (s != session && r != null && Json.str(r, "perfSchEmpId").equals(reviewId)) out.add(s);
        }
        return out;
    }

    /** "Emily Clark (employee)". */
    private String who(JsonObject record) {
        synchronized (store) {
            return ReviewRoutes.name(store, Json.str(record, "loginEmpId")) + " (" + Json.str(record, "role") + ")";
        }
    }

    /**
     * loginEmpId and perfSchEmpId of "loginEmpId=…&amp;perfSchEmpId=…&amp;requestHeader=…" (the
     * header, last and not encoded, is everything after its key), or null when either is missing.
     */
    private static Map<String, String> login(String text) {
        String marker = "&requestHeader=";
        int h = text.indexOf(marker);
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : (h < 0 ? text : text.substring(0, h)).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(pair.substring(0, i).trim(), pair.substring(i + 1).trim());
        }
        m.put("requestHeader", h < 0 ? "" : text.substring(h + marker.length()));
        if (m.getOrDefault("loginEmpId", "").isEmpty() || m.getOrDefault("perfSchEmpId", "").isEmpty()) return null;
        return m;
    }
}
