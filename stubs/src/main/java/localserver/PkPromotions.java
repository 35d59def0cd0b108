/*
 * Part of the local server stand-in (see OpenPlatformServer): the promotion of a room's PK (the PK
 * shown to more viewers). A room set here answers its status and prompt; any other is promoted.
 */
package localserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PkPromotions {
    private final Map<Long, Object[]> rooms = new ConcurrentHashMap<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/battle/promotion/", (ex, p) -> promotion(p));
    }

    /** Sets a room's answer: 0 promoted, else why not, with the prompt the anchor reads. */
    public void set(long roomId, int status, String prompt) {
        rooms.put(roomId, new Object[] {status, prompt});
    }

    private JSONObject promotion(Map<String, String> p) throws JSONException {
        Object[] answer = rooms.getOrDefault(Long.parseLong(p.getOrDefault("room_id", "0")),
                new Object[] {0, "Your PK is shown to more viewers"});
        return OpenPlatformServer.status(0, new JSONObject().put("status", answer[0]).put("prompt", answer[1]));
    }
}
