// Part of the stand-in for the HR back end (the real one can't be had): one endpoint.
package hrserver;

import com.google.gson.JsonElement;

/**
 * Answers one endpoint. Runs while holding the store's lock, so a handler may read and write the
 * store freely. Returns the JSON reply (sent with HTTP 200; app-level failures are a reply with
 * statusCode other than "200", see Json.failure), or null after calling Request.replyRaw.
 */
@FunctionalInterface
public interface Handler {
    JsonElement handle(Request request) throws Exception;
}
