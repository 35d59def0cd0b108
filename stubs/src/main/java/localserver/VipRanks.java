/*
 * Part of the local server stand-in (see OpenPlatformServer): a room's VIP users
 * (/webcast/ranklist/vip/) and its VIP seat (/webcast/ranklist/vip_seat/), answered from this server's own state. A viewer who becomes a VIP of a
 * room comes in through join(); the room's list names its VIPs by level, highest first, with the
 * privileges that this server offers a VIP (addPrivilege) for the page shown while the room has none.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VipRanks {
    private final Map<Long, Map<Long, JSONObject>> rooms = new ConcurrentHashMap<>();
    private final List<String> privileges = new CopyOnWriteArrayList<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/ranklist/vip/", (ex, p) -> rank(p));
        server.route("/webcast/ranklist/vip_seat/", (ex, p) -> seat(p));
    }

    /** Viewer {@code userId} is a VIP of level {@code level} in room {@code roomId}. */
    public void join(long roomId, long userId, String nickname, int level) throws JSONException {
        JSONObject user = new JSONObject().put("id", userId).put("nickname", nickname)
                .put("follow_info", new JSONObject().put("follow_status", 0))
                .put("user_vip_info", new JSONObject().put("vip_level", level).put("status", 1));
        rooms.computeIfAbsent(roomId, id -> new ConcurrentHashMap<>()).put(userId, new JSONObject().put("user", user));
    }

    /** A privilege that a VIP gets, described by {@code description}. */
    public void addPrivilege(String description) {
        privileges.add(description);
    }

    private JSONObject rank(Map<String, String> p) throws JSONException {
        long roomId = Long.parseLong(String.valueOf(p.getOrDefault("room_id", "0")));
        List<JSONObject> rows = new ArrayList<>(rooms.getOrDefault(roomId, Map.of()).values());
        rows.sort((a, b) -> Integer.compare(level(b), level(a)));
        JSONArray items = new JSONArray();
        for (int i = 0; i < rows.size(); i++) {
            items.put(new JSONObject(rows.get(i).toString()).put("rank", i + 1));
        }
        JSONArray offered = new JSONArray();
        for (String description : privileges) {
            offered.put(new JSONObject().put("description", description));
        }
        return OpenPlatformServer.status(0, new JSONObject().put("items", items).put("privileges", offered));
    }

    /** The room's VIP seat: its first VIPs (at most three, highest level first) and how many it has. */
    private JSONObject seat(Map<String, String> p) throws JSONException {
        JSONArray ranked = rank(p).getJSONObject("data").getJSONArray("items");
        JSONArray top = new JSONArray();
        for (int i = 0; i < Math.min(3, ranked.length()); i++) {
            top.put(ranked.getJSONObject(i).getJSONObject("user"));
        }
        return OpenPlatformServer.status(0, new JSONObject().put("topUsers", top).put("totalCount", ranked.length()));
    }

    private static int level(JSONObject row) {
        return row.optJSONObject("user").optJSONObject("user_vip_info").optInt("vip_level");
    }
}
