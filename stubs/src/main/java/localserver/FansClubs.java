/*
 * Part of the local server stand-in (see OpenPlatformServer): the anchors' fans clubs as a viewer sees
 * them from the room (the club's page and the viewer's club), answered from this server's own state.
 * An anchor with no club set gets an empty answer.
 */
package localserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FansClubs {
    /** Each anchor's club: its page and the viewer's club in it. */
    private final Map<Long, JSONObject> clubs = new ConcurrentHashMap<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/fansclub/room_info/", (ex, p) -> club(p));
    }

    /** Gives an anchor a club: its page, and the viewer's club name and level in it (level 0: no member). */
    public void setClub(long anchorId, String pageUrl, String clubName, int level) {
        try {
            clubs.put(anchorId, new JSONObject().put("url", pageUrl).put("fansclub_info", new JSONObject()
                    .put("club_name", clubName).put("level", level).put("user_fans_club_status", level > 0 ? 1 : 0)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private JSONObject club(Map<String, String> p) throws JSONException {
        String anchorId = p.get("anchor_id");
        JSONObject club = anchorId == null || anchorId.isEmpty() ? null : clubs.get(Long.parseLong(anchorId));
        return OpenPlatformServer.status(0, club == null ? new JSONObject() : club);
    }
}
