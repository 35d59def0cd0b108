/*
 * Part of the local server stand-in (see OpenPlatformServer): the rank of a linked room's
 * contributors (/webcast/ranklist/linker/), answered from this server's own state. Viewers of other
 * devices come in through contribute(); a room's rank lists them by what they gave, most first, and
 * the asking user's own row (sec_user_id) is its self_info.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LinkerRanks {
    private final Map<Long, Map<Long, JSONObject>> rooms = new ConcurrentHashMap<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/ranklist/linker/", (ex, p) -> rank(p));
    }

    /** A viewer {@code userId} gave {@code score} more in room {@code roomId}. */
    public synchronized void contribute(long roomId, long userId, String secUid, String nickname, long score) throws JSONException {
        Map<Long, JSONObject> users = rooms.computeIfAbsent(roomId, id -> new ConcurrentHashMap<>());
        JSONObject row = users.get(userId);
        if (row == null) {
            row = new JSONObject().put("score", 0L).put("user",
                    new JSONObject().put("id", userId).put("sec_uid", secUid).put("nickname", nickname));
            users.put(userId, row);
        }
        row.put("score", row.getLong("score") + score);
    }

    private synchronized JSONObject rank(Map<String, String> p) throws JSONException {
        long roomId = Long.parseLong(String.valueOf(p.getOrDefault("room_id", "0")));
        List<JSONObject> rows = new ArrayList<>(rooms.getOrDefault(roomId, Map.of()).values());
        rows.sort((a, b) -> Long.compare(b.optLong("score"), a.optLong("score")));
        JSONArray ranks = new JSONArray();
        JSONObject self = null;
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = new JSONObject(rows.get(i).toString()).put("rank", i + 1);
            ranks.put(row);
            if (row.getJSONObject("user").optString("sec_uid").equals(p.get("sec_user_id"))) {
                self = row;
            }
        }
        JSONObject data = new JSONObject().put("currency", "diamonds").put("ranks", ranks);
        if (self != null) {
            data.put("self_info", self);
        }
        return OpenPlatformServer.status(0, data);
    }
}
