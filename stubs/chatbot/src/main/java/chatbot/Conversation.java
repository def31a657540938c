// Part of the stand-in for the chatbot webhook (the real assistant can't be had): the replies.
package chatbot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds the reply to one message, in the shape Chatbotvoice.ChatTask reads: a JSON array of
 * {text} (a bubble), {text, buttons[{title, payload}]} (a bubble and the buttons; a tapped button
 * sends its payload back as the message) and {custom{type "menu", title, key, goto}} (opens the
 * screen goto names: "apply timeoff" NewTimeOffActivity, "All time off", "holidays", "birthdays",
 * "my review" MyPerformanceListActivity, "pending review" WaitningEvalutionsActivity, "I need to
 * review" the dashboard).
 * <p>
 * The intent is the button payload ("/time_off"...), else it is taken from the words of the
 * message: time off (apply, or see all), holidays, birthdays, reviews (mine, or the evaluations
 * pending for me), the dashboard, the menu, thanks and goodbye. "init" (sent when the chat opens,
 * with metadata username and uniTimezone) greets the user by name for the time of day in his
 * unit; the name is kept per sender for later replies. adlt_sign_y / adlt_sign_n (sent after an
 * e-signature) are acknowledged. Anything else is echoed back with the menu.
 */
final class Conversation {
    /** What answer() made of a message, and the reply items. */
    record Reply(String intent, JsonArray items) {}

    private static final Map<String, String> PAYLOADS = Map.of(
            "menu", "menu",
            "time_off", "time_off",
            "apply_timeoff", "apply_timeoff",
            "all_timeoff", "all_timeoff",
            "holidays", "holidays",
            "birthdays", "birthdays",
            "reviews", "reviews",
            "my_reviews", "my_reviews",
            "pending_reviews", "pending_reviews",
            "dashboard", "dashboard");

    private static final Set<String> TIME_OFF = words("timeoff", "leave", "leaves", "vacation", "vacations", "pto", "sick");
    private static final Set<String> APPLY = words("apply", "request", "book", "take", "new");
    private static final Set<String> WISH = words("need", "want", "plan", "like");
    private static final Set<String> SEE = words("all", "show", "list", "history", "status", "view", "see", "check", "approved", "pending");
    private static final Set<String> REVIEW = words("review", "reviews", "performance", "appraisal", "appraisals");
    private static final Set<String> EVALUATION = words("evaluation", "evaluations", "evaluate", "assess");
    private static final Set<String> WAITING = words("pending", "waiting", "due", "todo");
    private static final Set<String> MINE = words("my", "mine");
    private static final Set<String> HOLIDAY = words("holiday", "holidays");
    private static final Set<String> BIRTHDAY = words("birthday", "birthdays", "bday", "anniversary", "anniversaries");
    private static final Set<String> DASHBOARD = words("dashboard", "home");
    private static final Set<String> MENU = words("menu", "help", "hi", "hello", "hey", "options", "start");
    private static final Set<String> THANKS = words("thanks", "thank", "thx");
    private static final Set<String> BYE = words("bye", "goodbye");

    /** Who is talking, kept per sender id from the "init" metadata. */
    private static final class Session {
        volatile String name = "";
        volatile String zone = "";
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    Reply answer(JsonObject request) {
        String sender = str(request, "sender");
        String message = str(request, "message").trim();
        JsonObject metadata = request.has("metadata") && request.get("metadata").isJsonObject()
                ? request.getAsJsonObject("metadata") : new JsonObject();
        Session session = sessions.computeIfAbsent(sender, k -> new Session());
        String intent = intent(message);
        JsonArray items = new JsonArray();
        String first = firstName(session);
        switch (intent) {
            case "greet" -> {
                // the app joins first and last name, so a missing one comes as "null"
                String name = String.join(" ", Arrays.stream(str(metadata, "username").trim().split("\\s+"))
                        .filter(part -> !part.equals("null")).toList()).trim();
                if (!name.isEmpty()) session.name = name;
                if (!str(metadata, "uniTimezone").isEmpty()) session.zone = str(metadata, "uniTimezone");
                items.add(text(greeting(session.zone) + (session.name.isEmpty() ? "" : ", " + escape(session.name))
                        + "! I am your HR assistant."));
                items.add(buttons("What can I help you with?", menu()));
            }
            case "menu" -> items.add(buttons("Here is what I can help you with" + (first.isEmpty() ? "" : ", " + escape(first)) + ":", menu()));
            case "time_off" -> items.add(buttons("What would you like to do about time off?", new String[][] {
                    {"Apply for time off", "/apply_timeoff"}, {"All my time off", "/all_timeoff"},
                    {"Holidays", "/holidays"}, {"Main menu", "/menu"}}));
            case "reviews" -> items.add(buttons("Which reviews would you like to see?", new String[][] {
                    {"My reviews", "/my_reviews"}, {"Pending evaluations", "/pending_reviews"}, {"Main menu", "/menu"}}));
            case "apply_timeoff" -> open(items, "Opening the time off request form.", "Apply time off", "apply timeoff");
            case "all_timeoff" -> open(items, "Here is all your time off.", "All time off", "All time off");
            case "holidays" -> open(items, "Here are the company holidays.", "Holidays", "holidays");
            case "birthdays" -> open(items, "Here are the birthdays and work anniversaries.", "Birthdays", "birthdays");
            case "my_reviews" -> open(items, "Opening your performance reviews.", "My reviews", "my review");
            case "pending_reviews" -> open(items, "Opening the evaluations waiting for you.", "Pending evaluations", "pending review");
            case "dashboard" -> open(items, "Taking you to the dashboard.", "Dashboard", "I need to review");
            case "thanks" -> items.add(buttons("You are welcome" + (first.isEmpty() ? "" : ", " + escape(first))
                    + "! Is there anything else?", new String[][] {{"Main menu", "/menu"}}));
            case "bye" -> items.add(text("Goodbye" + (first.isEmpty() ? "" : ", " + escape(first)) + ". Have a great day!"));
            case "signed" -> items.add(buttons("Thank you, your document has been signed.", new String[][] {{"Main menu", "/menu"}}));
            case "not_signed" -> items.add(buttons("The document was not signed. You can sign it later.", new String[][] {{"Main menu", "/menu"}}));
            case "empty" -> items.add(buttons("Please type or say your question.", menu()));
            default -> items.add(buttons("Sorry, I did not understand \"" + escape(message)
                    + "\". Here is what I can help you with:", menu()));
        }
        return new Reply(intent, items);
    }

    /** The intent of a message: a button payload, a message the app sends itself, or the words. */
    static String intent(String message) {
        if (message.isEmpty()) return "empty";
        if (message.startsWith("/")) return PAYLOADS.getOrDefault(message.substring(1).toLowerCase(Locale.ROOT), "unknown");
        if (message.equalsIgnoreCase("init")) return "greet";
        if (message.equalsIgnoreCase("adlt_sign_y")) return "signed";
        if (message.equalsIgnoreCase("adlt_sign_n")) return "not_signed";

        String lower = message.toLowerCase(Locale.ROOT);
        Set<String> w = new HashSet<>(Arrays.asList(lower.split("[^a-z]+")));
        String joined = " " + String.join(" ", lower.split("[^a-z]+")) + " ";
        boolean timeOff = any(w, TIME_OFF) || joined.contains(" time off ") || joined.contains(" day off ")
                || joined.contains(" days off ");
        boolean review = any(w, REVIEW);

        if (any(w, EVALUATION) || (review && any(w, WAITING))) return "pending_reviews";
        if (review) return any(w, MINE) || w.contains("performance") ? "my_reviews" : "reviews";
        if (timeOff) {
            if (any(w, APPLY)) return "apply_timeoff";
            if (any(w, SEE)) return "all_timeoff";
            if (any(w, WISH)) return "apply_timeoff";
            if (any(w, MINE)) return "all_timeoff";
            return "time_off";
        }
        if (any(w, HOLIDAY)) return "holidays";
        if (any(w, BIRTHDAY)) return "birthdays";
        if (any(w, DASHBOARD)) return "dashboard";
        if (any(w, THANKS)) return "thanks";
        if (any(w, BYE)) return "bye";
        if (any(w, MENU) || joined.contains(" what can you do ")) return "menu";
        return "unknown";
    }

    // ---- reply items ----

    private static String[][] menu() {
        return new String[][] {
                {"Time off", "/time_off"}, {"Holidays", "/holidays"}, {"Birthdays and anniversaries", "/birthdays"},
                {"My reviews", "/my_reviews"}, {"Pending evaluations", "/pending_reviews"}};
    }

    /** A bubble, then the custom menu item that opens the screen goto names. */
    private static void open(JsonArray items, String says, String title, String goTo) {
        items.add(text(says));
        JsonObject custom = new JsonObject();
        custom.addProperty("type", "menu");
        custom.addProperty("title", title);
        custom.addProperty("key", goTo.toLowerCase(Locale.ROOT).replace(' ', '_'));
        custom.addProperty("goto", goTo);
        JsonObject item = new JsonObject();
        item.add("custom", custom);
        items.add(item);
    }

    private static JsonObject text(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        return o;
    }

    /** A bubble with buttons {title, payload}; the text is needed, the app reads it first. */
    private static JsonObject buttons(String text, String[][] buttons) {
        JsonObject o = text(text);
        JsonArray list = new JsonArray();
        for (String[] b : buttons) {
            JsonObject button = new JsonObject();
            button.addProperty("title", b[0]);
            button.addProperty("payload", b[1]);
            list.add(button);
        }
        o.add("buttons", list);
        return o;
    }

    // ---- helpers ----

    /** "Good morning" / "Good afternoon" / "Good evening" at this moment in the zone (else here). */
    private static String greeting(String zone) {
        ZoneId id;
        try {
            id = zone.isEmpty() ? ZoneId.systemDefault() : ZoneId.of(zone);
        } catch (Exception e) {
            id = ZoneId.systemDefault();
        }
        int hour = ZonedDateTime.now(id).getHour();
        return hour < 12 ? "Good morning" : hour < 17 ? "Good afternoon" : "Good evening";
    }

    private static String firstName(Session s) {
        String name = s.name.trim();
        int space = name.indexOf(' ');
        return space < 0 ? name : name.substring(0, space);
    }

    /** The app shows replies through Html.fromHtml, so text echoed from the user is escaped. */
    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean any(Set<String> words, Set<String> wanted) {
        for (String w : wanted) if (words.contains(w)) return true;
        return false;
    }

    private static Set<String> words(String... w) {
        return Set.copyOf(List.of(w));
    }
}
