// Part of the stand-in for the HR back end (the real one can't be had): its in-memory data.
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The back end's data, in memory, seeded from seed.json. Every top-level array of the seed is a
 * collection of JSON records ("users", "employees", "units", and whatever other areas add, such as
 * "holidays"); every other top-level entry is a setting ("appVersion", "company", "loginFlags").
 * Areas keep their own records in collections of their own (collection("timeOffRequests")).
 * <p>
 * Thread-safe: every method locks the store, and the server runs each handler while holding the
 * same lock, so a handler's reads and writes are atomic. The records handed out are the live
 * ones; code outside a handler (a test peeking) should hold the lock: synchronized (store) {...}.
 */
public final class Store {
    /** Adds or overrides fields of the login object, for data another area owns. */
    @FunctionalInterface
    public interface LoginExtra {
        void add(Store store, JsonObject user, JsonObject employee, JsonObject unit, JsonObject login);
    }

    private final Map<String, JsonArray> collections = new LinkedHashMap<>();
    private final JsonObject settings = new JsonObject();
    private final List<LoginExtra> loginExtras = new ArrayList<>();

    private Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                collections.put(e.getKey(), e.getValue().getAsJsonArray().deepCopy());
            } else {
                settings.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    /** seed.json, then each area's seed-<area>.json beside it (their arrays join the collections). */
    public static Store load(Path seed) throws IOException {
        JsonObject all = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        Path dir = seed.toAbsolutePath().getParent();
        try (java.util.stream.Stream<Path> areas = Files.list(dir)) {
            for (Path area : (Iterable<Path>) areas.filter(p -> p.getFileName().toString().matches("seed-.+\\.json")).sorted()::iterator) {
                JsonObject part = JsonParser.parseString(Files.readString(area, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    if (e.getValue().isJsonArray() && all.has(e.getKey())) all.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    else all.add(e.getKey(), e.getValue());
                }
            }
        }
        return new Store(all);
    }

    public static Store fromJson(String seedJson) {
        return new Store(JsonParser.parseString(seedJson).getAsJsonObject());
    }

    // ---- generic access ----

    /** The live collection of that name, created empty if the seed had none. */
    public synchronized JsonArray collection(String name) {
        return collections.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The records of a collection, as objects. */
    public synchronized List<JsonObject> all(String collection) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : collection(collection)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    /** The records whose field key equals value (as text). */
    public synchronized List<JsonObject> where(String collection, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(collection)) if (Json.str(o, key).equals(value)) out.add(o);
        return out;
    }

    /** The first record whose field key equals value, or null. */
    public synchronized JsonObject find(String collection, String key, String value) {
        List<JsonObject> l = where(collection, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds a record; when it has no idKey field it gets the next numeric id. Returns it. */
    public synchronized JsonObject insert(String collection, String idKey, JsonObject record) {
        if (idKey != null && Json.str(record, idKey).isEmpty()) {
            record.addProperty(idKey, nextId(collection, idKey));
        }
        collection(collection).add(record);
        return record;
    }

    /** One more than the largest numeric idKey in the collection (1 when there is none). */
    public synchronized String nextId(String collection, String idKey) {
        long max = 0;
        for (JsonObject o : all(collection)) {
            try {
                max = Math.max(max, Long.parseLong(Json.str(o, idKey)));
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not take part
            }
        }
        return String.valueOf(max + 1);
    }

    /** A top-level seed entry that is not an array (null when absent). */
    public synchronized JsonElement setting(String name) {
        return settings.get(name);
    }

    /** A top-level seed object ("company", "loginFlags"); an empty object when absent. */
    public synchronized JsonObject settingObject(String name) {
        JsonElement e = settings.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public synchronized String settingText(String name) {
        return Json.str(settings, name);
    }

    public synchronized void putSetting(String name, JsonElement value) {
        settings.add(name, value);
    }

    // ---- the seeded people and units ----

    /** The user with this user name (matched ignoring case and surrounding spaces), or null. */
    public synchronized JsonObject user(String usn) {
        String wanted = usn == null ? "" : usn.trim();
        if (wanted.isEmpty()) return null;
        for (JsonObject u : all("users")) if (Json.str(u, "usn").equalsIgnoreCase(wanted)) return u;
        return null;
    }

    public synchronized JsonObject employee(String employeeId) {
        return find("employees", "employeeId", employeeId);
    }

    /** The employee record of a user, or null. */
    public synchronized JsonObject employeeOf(JsonObject user) {
        return user == null ? null : employee(Json.str(user, "employeeId"));
    }

    public synchronized JsonObject unit(String unitId) {
        return find("units", "unitId", unitId);
    }

    /** The current app version the back end knows of (seed "appVersion"). */
    public synchronized String appVersion() {
        return settingText("appVersion");
    }

    // ---- login object contributions from other areas ----

    public synchronized void addLoginExtra(LoginExtra extra) {
        loginExtras.add(extra);
    }

    synchronized List<LoginExtra> loginExtras() {
        return List.copyOf(loginExtras);
    }
}
