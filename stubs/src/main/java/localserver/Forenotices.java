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

    /** The forenotice as the anchor's permissions carry it: the one last saved, or an empty one. */
    JSONObject config() throws JSONException {
        Map<String, String> saved = last;
        JSONObject config = new JSONObject();
        if (saved != null) {
            config.put("master_switch", "1".equals(saved.get("master_switch"))).put("start_time", saved.get("start_time"))
                    .put("scheduled_time_words", "Live every day at " + saved.get("start_time"));
        }
        return config;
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
