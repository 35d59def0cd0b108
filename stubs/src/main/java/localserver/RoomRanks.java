/*
 * Part of the local server stand-in (see OpenPlatformServer): the rooms' rank lists, answered from this
 * server's own state. What users give in a room comes in through give(), under a rank type (the room's
 * viewers under ONLINE); a list sums each user's gifts and names the users by what they gave, most first,
 * numbered from 1: /webcast/ranklist/online_audience/ the room's viewers with their count,
 * /webcast/ranklist/room/, /webcast/ranklist/period/ and /webcast/ranklist/hour/ a rank type of the room
 * (rank_type), /webcast/ranklist/range/ all that was given between start_time and end_time (seconds).
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class RoomRanks {
    /** The rank type under which a room's viewers are kept. */
    public static final int ONLINE = 0;
    private final List<JSONObject> given = new CopyOnWriteArrayList<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/ranklist/online_audience/", (ex, p) -> rank(row -> in(row, p, ONLINE)));
        server.route("/webcast/ranklist/room/", (ex, p) -> rank(row -> in(row, p, number(p, "rank_type"))));
        server.route("/webcast/ranklist/period/", (ex, p) -> rank(row -> in(row, p, number(p, "rank_type"))));
        server.route("/webcast/ranklist/hour/", (ex, p) -> rank(row -> in(row, p, number(p, "rank_type"))));
        server.route("/webcast/ranklist/range/", (ex, p) -> rank(row -> row.optLong("time") >= number(p, "start_time")
                && row.optLong("time") < number(p, "end_time")));
    }

    /** User {@code userId} gave {@code score} in room {@code roomId}, counted in its rank {@code rankType}. */
    public void give(long roomId, int rankType, long userId, String nickname, long score) throws JSONException {
        given.add(new JSONObject().put("room", roomId).put("type", rankType).put("time", System.currentTimeMillis() / 1000)
                .put("score", score).put("user", new JSONObject().put("id", userId).put("nickname", nickname)));
    }

    private static boolean in(JSONObject row, Map<String, String> p, long rankType) {
        return row.optLong("room") == number(p, "room_id") && row.optLong("type") == rankType;
    }

    private static long number(Map<String, String> p, String name) {
        return Long.parseLong(String.valueOf(p.getOrDefault(name, "0")));
    }

    private JSONObject rank(Predicate<JSONObject> rows) throws JSONException {
        Map<Long, JSONObject> users = new LinkedHashMap<>();
        for (JSONObject row : given) {
            if (rows.test(row)) {
                JSONObject user = row.getJSONObject("user");
                JSONObject sum = users.computeIfAbsent(user.getLong("id"), id -> new JSONObject());
                sum.put("user", user).put("score", sum.optLong("score") + row.getLong("score"));
            }
        }
        List<JSONObject> sorted = new ArrayList<>(users.values());
        sorted.sort((a, b) -> Long.compare(b.optLong("score"), a.optLong("score")));
        JSONArray ranks = new JSONArray();
        for (int i = 0; i < sorted.size(); i++) {
            ranks.put(sorted.get(i).put("rank", i + 1));
        }
        return OpenPlatformServer.status(0, new JSONObject().put("currency", "diamonds").put("ranks", ranks).put("total", ranks.length()))
                .put("extra", new JSONObject().put("now", System.currentTimeMillis()));
    }
}
