package localserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the live server's appointments (/webcast/appointment/...): a viewer makes or cancels an
 * appointment with a group's next live, and the group's status tells whether one is made.
 */
public class Appointments {
    private final Set<String> made = ConcurrentHashMap.newKeySet();

    void register(OpenPlatformServer server) {
        server.route("/webcast/appointment/make/", (ex, p) -> status(made.add(p.get("group_id")) ? 0 : 1, null));
        server.route("/webcast/appointment/cancel/", (ex, p) -> status(made.remove(p.get("group_id")) ? 0 : 1, null));
        server.route("/webcast/appointment/group/status/", (ex, p) ->
                status(0, new JSONObject().put("has_subscribe", made.contains(p.get("group_id")))));
    }

    private static JSONObject status(int code, JSONObject data) throws JSONException {
        JSONObject answer = new JSONObject().put("status_code", code).put("status_msg", code == 0 ? "" : "nothing to change");
        return data == null ? answer : answer.put("data", data);
    }
}
