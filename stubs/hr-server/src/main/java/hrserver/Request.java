// Part of the stand-in for the HR back end (the real one can't be had): one parsed request.
package hrserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;

/**
 * A request to /ws/mapp/&lt;endpoint&gt;: its JSON body (from a JSON/text body, or from the
 * multipart text part "request"; other text parts and query parameters are added to it when not
 * already there), the uploaded files (multipart parts with a file name or named "file"), and the
 * server's own base URL.
 */
public final class Request {
    /** An uploaded file, its bytes as Base64 (the form the app's models read files back in). */
    public record FilePart(String field, String fileName, String contentType, String base64) {}

    public final String endpoint;
    public final String method;
    public final JsonObject body;
    public final List<FilePart> files;
    /** e.g. "http://127.0.0.1:8085", no trailing slash: what login returns as userServerURL. */
    public final String baseUrl;

    byte[] rawData;
    String rawContentType;
    String rawFileName;

    Request(String endpoint, String method, JsonObject body, List<FilePart> files, String baseUrl) {
        this.endpoint = endpoint;
        this.method = method;
        this.body = body;
        this.files = List.copyOf(files);
        this.baseUrl = baseUrl;
    }

    /**
     * The body value of key as text, "" when absent or null. Several app requests send keys with a
     * trailing space (e.g. "companyId "), so a key is also matched ignoring surrounding spaces.
     */
    public String str(String key) {
        if (body.has(key)) return Json.str(body, key);
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().trim().equals(key)) return Json.str(body, e.getKey());
        }
        return "";
    }

    /** Whether the body has key (also with surrounding spaces). */
    public boolean has(String key) {
        if (body.has(key)) return true;
        for (String k : body.keySet()) if (k.trim().equals(key)) return true;
        return false;
    }

    /** Answers with these bytes instead of JSON (the handler then returns null). */
    public void replyRaw(byte[] data, String contentType, String fileName) {
        this.rawData = data;
        this.rawContentType = contentType;
        this.rawFileName = fileName;
    }
}
