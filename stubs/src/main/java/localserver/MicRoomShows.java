/*
 * Part of the local server stand-in (see OpenPlatformServer): the official mic rooms' programmes,
 * which are not rebuilt. A room's shows come in through addShow (the anchor and the show's start and
 * end, in seconds); the programme request lists them in that order with the room's description.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MicRoomShows {
    private final Map<Long, JSONObject> programmes = new ConcurrentHashMap<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/room/official/show_list/", (ex, p) -> {
            JSONObject programme = programmes.get(Long.parseLong(p.getOrDefault("room_id", "0")));
            return OpenPlatformServer.status(0, programme == null ? new JSONObject().put("list", new JSONArray())
                    : new JSONObject(programme.toString()));
        });
    }

    /** Room {@code roomId}'s programme ("description") gets a show of anchor {@code userId}. */
    public void addShow(long roomId, String description, long userId, String nickName, long startTime, long endTime) throws JSONException {
        JSONObject programme = programmes.computeIfAbsent(roomId, k -> new JSONObject());
        programme.put("description", description);
        if (!programme.has("list")) {
            programme.put("list", new JSONArray());
        }
        programme.getJSONArray("list").put(new JSONObject().put("start_time", startTime).put("end_time", endTime)
                .put("user", new JSONObject().put("id", userId).put("nickname", nickName)));
    }
}
