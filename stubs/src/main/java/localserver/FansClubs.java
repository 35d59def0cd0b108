/*
 * Part of the local server stand-in (see OpenPlatformServer): the anchors' fans clubs as a viewer sees
 * them from the room (the club's page and the viewer's club), answered from this server's own state.
 * An anchor with no club set gets an empty answer, a closed club an error. Also the clubs the viewer
 * is in, page by page, each with its badge and whether it is lit automatically, which the viewer turns
 * on and off. A user look-up answers the user with the club the viewer wears: the first one joined.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FansClubs {
    /** Each anchor's club: its page and the viewer's club in it. */
    private final Map<Long, JSONObject> clubs = new ConcurrentHashMap<>();
    /** The clubs the viewer is in, in the order joined: each an anchor and the viewer's fan club. */
    private final List<JSONObject> memberships = new ArrayList<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/fansclub/room_info/", (ex, p) -> club(p));
        server.route("/webcast/fansclub/me/", (ex, p) -> club(p));
        server.route("/webcast/fansclub/auto_light_list/", (ex, p) -> memberships(p));
        server.route("/webcast/fansclub/auto_light/", (ex, p) -> autoLight(p));
        server.route("/webcast/user/", (ex, p) -> user(p));
    }

    /** The viewer joins an anchor's club: its badge's title, and whether the badge is lit automatically. */
    public synchronized void join(long anchorId, String nickname, String badgeTitle, boolean autoLight) throws JSONException {
        memberships.add(new JSONObject()
                .put("anchor", new JSONObject().put("id", anchorId).put("nickname", nickname))
                .put("fansclub", new JSONObject().put("auto_renewal", autoLight ? 1 : 0)
                        .put("badge", new JSONObject().put("title", badgeTitle))));
    }

    /** Whether the viewer's badge of an anchor's club is lit automatically. */
    public synchronized boolean isAutoLit(long anchorId) {
        JSONObject membership = membership(anchorId);
        return membership != null && membership.optJSONObject("fansclub").optInt("auto_renewal") == 1;
    }

    private JSONObject membership(long anchorId) {
        for (JSONObject membership : memberships) {
            if (membership.optJSONObject("anchor").optLong("id") == anchorId) {
                return membership;
            }
        }
        return null;
    }

    private synchronized JSONObject memberships(Map<String, String> p) throws JSONException {
        int offset = Math.max(0, Integer.parseInt(p.getOrDefault("offset", "0")));
        int count = Math.max(1, Integer.parseInt(p.getOrDefault("count", "20")));
        JSONArray page = new JSONArray();
        for (int i = offset; i < memberships.size() && i < offset + count; i++) {
            page.put(memberships.get(i));
        }
        boolean hasMore = offset + count < memberships.size();
        return OpenPlatformServer.status(0, new JSONObject().put("ranks", page).put("has_more", hasMore))
                .put("extra", new JSONObject().put("now", System.currentTimeMillis()).put("has_more", hasMore));
    }

    /** The user asked for, with the viewer's worn club (none before the viewer joins one). */
    private synchronized JSONObject user(Map<String, String> p) throws JSONException {
        JSONObject user = new JSONObject().put("id", Long.parseLong(p.getOrDefault("target_uid", "0")));
        if (!memberships.isEmpty()) {
            JSONObject worn = memberships.get(0);
            JSONObject badge = worn.getJSONObject("fansclub").getJSONObject("badge");
            user.put("fans_club", new JSONObject().put("data", new JSONObject()
                    .put("anchor_id", worn.getJSONObject("anchor").getLong("id"))
                    .put("club_name", badge.optString("title")).put("user_fans_club_status", 1)));
        }
        return OpenPlatformServer.status(0, user);
    }

    /** Turns the automatic lighting of the viewer's badge of an anchor's club on (1) or off (0). */
    private synchronized JSONObject autoLight(Map<String, String> p) throws JSONException {
        JSONObject membership = membership(Long.parseLong(p.getOrDefault("anchor_id", "0")));
        if (membership == null) {
            return OpenPlatformServer.status(4001, new JSONObject().put("prompts", "not a member of this fan club"));
        }
        JSONObject fansclub = membership.getJSONObject("fansclub");
        fansclub.put("auto_renewal", "1".equals(p.get("auto_light")) ? 1 : 0);
        return OpenPlatformServer.status(0, new JSONObject().put("fansclub", new JSONObject(fansclub.toString())));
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

    /** The anchor closes its club: asking for it fails (status CLUB_CLOSED) until it is given one again. */
    public void closeClub(long anchorId) {
        try {
            clubs.put(anchorId, new JSONObject().put("closed", true));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** status_code of a request for a closed club. */
    public static final long CLUB_CLOSED = 4002;

    private JSONObject club(Map<String, String> p) throws JSONException {
        String anchorId = p.get("anchor_id");
        JSONObject club = anchorId == null || anchorId.isEmpty() ? null : clubs.get(Long.parseLong(anchorId));
        if (club != null && club.optBoolean("closed")) {
            return OpenPlatformServer.status(CLUB_CLOSED, new JSONObject().put("prompts", "the fan club is closed"));
        }
        return OpenPlatformServer.status(0, club == null ? new JSONObject() : club);
    }
}
