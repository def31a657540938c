// Part of the stand-in for the chatbot webhook (the real assistant can't be had): the HTTP server.
package chatbot;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the assistant's webhook that utils.Chatbotvoice posts to (ServerUrl.endpointurl):
 * answers POST /webhooks/rest/webhook on 127.0.0.1. The request is {sender, message, metadata};
 * the reply is a JSON array of items {text}, {text, buttons[{title, payload}]} or
 * {custom{type, title, key, goto}}, built by Conversation from the message.
 * <pre>
 *   ChatbotServer bot = ChatbotServer.start(0);   // 0 = a free port
 *   ServerUrl.endpointurl = bot.url();            // "http://127.0.0.1:PORT/webhooks/rest/webhook"
 *   bot.received();                               // the request bodies so far
 *   bot.stop();
 * </pre>
 * Command line: mvn -q -f stubs/chatbot/pom.xml compile exec:java (-Dchatbot.port / CHATBOT_PORT,
 * default 8086); it prints each message and the intent it was taken for.
 */
public final class ChatbotServer {
    public static final String HOST = "127.0.0.1";
    public static final String PATH = "/webhooks/rest/webhook";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Conversation conversation = new Conversation();
    private final List<JsonObject> received = new ArrayList<>();
    private volatile boolean log;

    private ChatbotServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "chatbot");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on port (0 = a free one). */
    public static ChatbotServer start(int port) throws IOException {
        return new ChatbotServer(port);
    }

    /** The webhook URL, the value for ServerUrl.endpointurl. */
    public String url() {
        return "http://" + HOST + ":" + port() + PATH;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Copies of the request bodies received so far, oldest first. */
    public synchronized List<JsonObject> received() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : received) out.add(o.deepCopy());
        return out;
    }

    /** Prints one line per message to standard output. */
    public ChatbotServer logging(boolean on) {
        this.log = on;
        return this;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        String port = System.getProperty("chatbot.port");
        if (port == null || port.isBlank()) port = System.getenv("CHATBOT_PORT");
        if (port == null || port.isBlank()) port = "8086";
        ChatbotServer server = start(Integer.parseInt(port.trim())).logging(true);
        System.out.println("Chatbot stand-in on " + server.url());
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
        JsonElement reply;
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String logged = "";
        try {
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String route = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
            if (!route.equals(PATH)) {
                code = 404;
                reply = error("Unknown path: " + path);
            } else if (!method.equals("POST")) {
                code = 405;
                reply = error("Use POST");
            } else {
                JsonObject body = object(decode(raw));
                if (body == null || !body.has("message") || !body.get("message").isJsonPrimitive()) {
                    code = 400;
                    reply = error("The body must be a JSON object with a message");
                } else {
                    synchronized (this) {
                        received.add(body.deepCopy());
                    }
                    Conversation.Reply r = conversation.answer(body);
                    code = 200;
                    reply = r.items();
                    logged = " \"" + body.get("message").getAsString() + "\" -> " + r.intent();
                }
            }
        } catch (Exception e) {
            code = 500;
            reply = error("Server error: " + e);
            e.printStackTrace();
        }
        if (log) System.out.println(method + " " + path + " -> " + code + logged);
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject error(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("error", text);
        return o;
    }

    /**
     * The body as text: UTF-8, else ISO-8859-1 (the app's StringEntity encodes in ISO-8859-1 and
     * sends no charset).
     */
    private static String decode(byte[] raw) {
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(raw)).toString();
        } catch (CharacterCodingException e) {
            return new String(raw, StandardCharsets.ISO_8859_1);
        }
    }

    /** The text as a JSON object, or null when it is not one. */
    private static JsonObject object(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
