package localserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the live server's share report (/webcast/room/share/): the first successful share of a
 * room on a platform raises the sharer's intimacy by 1 and answers the text that the room shows;
 * later shares of it raise nothing.
 */
public class RoomShares {
    private final Set<String> shared = ConcurrentHashMap.newKeySet();

    void register(OpenPlatformServer server) {
        server.route("/webcast/room/share/", (ex, p) -> share(p));
    }

    private JSONObject share(Map<String, String> params) throws JSONException {
        boolean first = "1".equals(params.get("share_success"))
                && shared.add(params.get("room_id") + "/" + params.get("share_type"));
        JSONObject data = new JSONObject().put("delta_intimacy", first ? 1 : 0);
        if (first) {
            data.put("display_text", new JSONObject().put("key", "live_room_share")
                    .put("default_pattern", "shared the live on " + params.get("share_type")));
        }
        return new JSONObject().put("status_code", 0).put("data", data);
    }
}
