// Part of the stand-in for the HR back end (the real one can't be had): one area's endpoints.
package hrserver;

import java.util.Map;

/**
 * One area of the back end (sign-in, timesheets, time off...). Each area is one class that puts
 * its handlers into the table under their endpoint names ("login" answers POST /ws/mapp/login;
 * a key starting with "/" is a whole path outside /ws/mapp/). It may keep records in collections
 * of the store and add computed fields to the login object (Store.addLoginExtra). A new area is
 * added to the list HrServer.AREAS.
 */
public interface Routes {
    void register(Map<String, Handler> table, Store store);
}
