/*
 * Stand-in for the live server's room admins, which is not rebuilt: part of the local server
 * (OpenPlatformServer), keeping each anchor's admins in memory. Every anchor starts with two admins
 * (two viewers); an update adds (update_type 1) or removes (0) one.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdminLists {
    /** The admins that an anchor's list may hold. */
    public static final int MAX_ADMINS = 15;

    private final Map<Long, Map<Long, String>> admins = new ConcurrentHashMap<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/user/admin/list/", (ex, p) -> list(anchor(p)));
        server.route("/webcast/user/admin/update/", (ex, p) -> update(p));
    }

    /** The admins of the anchor, from the start two viewers. */
    public synchronized Map<Long, String> admins(long anchorId) {
        return admins.computeIfAbsent(anchorId, id -> {
            Map<Long, String> start = new LinkedHashMap<>();
            start.put(7_000L + 1, "Local viewer 1");
            start.put(7_000L + 2, "Local viewer 2");
            return start;
        });
    }

    private static long anchor(Map<String, String> p) {
        String id = p.get("anchor_id");
        return id == null || id.isEmpty() ? 0 : Long.parseLong(id);
    }

    private synchronized JSONObject list(long anchorId) throws JSONException {
        JSONArray data = new JSONArray();
        for (Map.Entry<Long, String> admin : admins(anchorId).entrySet()) {
            data.put(new JSONObject().put("user_info", new JSONObject().put("id", admin.getKey())
                    .put("id_str", String.valueOf(admin.getKey())).put("nickname", admin.getValue())));
        }
        return new JSONObject().put("status_code", 0).put("data", data)
                .put("extra", new JSONObject().put("admin_max_count", MAX_ADMINS));
    }

    private synchronized JSONObject update(Map<String, String> p) throws JSONException {
        Map<Long, String> list = admins(anchor(p));
        long userId = Long.parseLong(p.get("to_user_id"));
        if ("1".equals(p.get("update_type"))) {
            list.putIfAbsent(userId, "User " + userId);
        } else {
            list.remove(userId);
        }
        return new JSONObject().put("status_code", 0).put("data", new JSONObject());
    }
}
