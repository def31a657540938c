// Part of the stand-in for the HR back end (the real one can't be had): reply and JSON helpers.
package hrserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

/** Small helpers for building replies and reading the JSON records of the store. */
public final class Json {
    private Json() {}

    /** statusCode "200", status "success", and the message the app shows. */
    public static JsonObject success(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", "200");
        o.addProperty("status", "success");
        o.addProperty("message", message);
        return o;
    }

    /**
     * A failure the app shows. The text goes in both status and message: most screens show
     * message, but LoginActivity and OTP_Verification show status on a failed sign-in.
     */
    public static JsonObject failure(String statusCode, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", statusCode);
        o.addProperty("status", text);
        o.addProperty("message", text);
        return o;
    }

    /** The value of key as text ("" when absent or null; objects and arrays as JSON text). */
    public static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Whether key holds true or "true" (any case). */
    public static boolean isTrue(JsonObject o, String key) {
        return "true".equalsIgnoreCase(str(o, key));
    }

    /** Copies every entry of source into target (deep copies), replacing what is there. */
    public static void putAll(JsonObject target, JsonObject source) {
        if (source == null) return;
        for (Map.Entry<String, JsonElement> e : source.entrySet()) {
            target.add(e.getKey(), e.getValue().deepCopy());
        }
    }
}
