/*
 * Part of the local server stand-in (see OpenPlatformServer): the portals' lucky money. Lucky money
 * sent through a portal opens a number of seconds after it was sent; a viewer's ping about the
 * portal (on clicking its invitation, or while waiting for the reward) is valid while the money is
 * still to open, with its seconds left, and invalid for an unknown portal or one already open.
 * Each ping is kept, in order.
 */
package localserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Portals {
    /** When each portal's lucky money opens, in epoch milliseconds. */
    private final Map<Long, Long> opensAt = new ConcurrentHashMap<>();
    private final List<String> pings = new CopyOnWriteArrayList<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/portal/ping/", (ex, p) -> ping(p));
    }

    /** Lucky money sent through {@code portalId}, opening {@code seconds} from now. */
    public void send(long portalId, int seconds) {
        opensAt.put(portalId, System.currentTimeMillis() + seconds * 1000L);
    }

    /** The pings so far, each as "type portal_id room_id". */
    public List<String> pings() {
        return pings;
    }

    private JSONObject ping(Map<String, String> p) throws JSONException {
        long portalId = Long.parseLong(p.getOrDefault("portal_id", "0"));
        pings.add(p.get("ping_type") + " " + portalId + " " + p.get("room_id"));
        Long opens = opensAt.get(portalId);
        long left = opens == null ? 0 : (opens - System.currentTimeMillis() + 999) / 1000;
        return OpenPlatformServer.status(0, new JSONObject().put("valid", left > 0).put("lucky_money_count_down", Math.max(left, 0)));
    }
}
