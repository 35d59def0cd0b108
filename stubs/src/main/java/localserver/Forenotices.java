package localserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in of the live server's forenotice (/webcast/room/forenotice/update/): the anchor's notice of
 * when it goes live is kept, and the answer gives the words the room shows of its start time.
 */
public class Forenotices {
    private volatile Map<String, String> last;

    void register(OpenPlatformServer server) {
        server.route("/webcast/room/forenotice/update/", (ex, p) -> update(p));
    }

    /** The last forenotice saved: its fields as the request sent them, or null. */
    public Map<String, String> last() {
        return last;
    }

    private JSONObject update(Map<String, String> p) throws JSONException {
        String start = p.get("start_time");
        if (start == null || start.isEmpty()) {
            return new JSONObject().put("status_code", 1).put("data", new JSONObject().put("prompts", "Pick a start time"));
        }
        last = p;
        return new JSONObject().put("status_code", 0)
                .put("data", new JSONObject().put("scheduled_time_words", "Live every day at " + start));
    }
}
