/*
 * Part of the local server stand-in (see OpenPlatformServer): the covers that the anchors took from
 * the ones picked out of their lives (/webcast/room/auto_cover/use/), kept by room.
 */
package localserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AutoCovers {
    /** The cover uri that each room's anchor took. */
    public final Map<Long, String> used = new ConcurrentHashMap<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/room/auto_cover/use/", (ex, p) -> use(p));
    }

    private JSONObject use(Map<String, String> p) throws JSONException {
        String uri = p.get("cover_uri");
        if (uri == null || uri.isEmpty()) {
            return OpenPlatformServer.status(40001, new JSONObject().put("prompts", "no cover"));
        }
        used.put(Long.parseLong(p.getOrDefault("room_id", "0")), uri);
        return OpenPlatformServer.status(0, new JSONObject());
    }
}
