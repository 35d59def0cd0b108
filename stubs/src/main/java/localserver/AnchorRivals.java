/*
 * Stand-in for the live server's list of anchors to link with, which is not rebuilt: part of the
 * local server (OpenPlatformServer). Anchors live on other devices come in through addAnchor; the
 * rival list request is answered with their rooms, in the order they came. Invites to them go to
 * LinkMicRooms (/webcast/linkmic/invite/). It also keeps the rooms' link settings (the switches of
 * the link setting dialogs), as each room's anchor set them, and answers the PK rival search (the
 * anchors whose name holds the keyword, a page at a time). The random PK match pairs this device's
 * anchor, from its first auto_match request until cancel_match, with a listed anchor who is matching
 * too (startMatching).
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnchorRivals {
    private final List<JSONObject> rooms = new CopyOnWriteArrayList<>();
    private final Map<String, Boolean> settings = new ConcurrentHashMap<>();
    /** Listed anchors' rooms that look for a random PK rival, in the order they began. */
    private final List<Long> matching = new CopyOnWriteArrayList<>();
    /** Whether this device's anchor looks for a random PK rival. */
    private volatile boolean selfMatching;

    void register(OpenPlatformServer server) {
        server.route("/webcast/linkmic/rivals/", (ex, p) -> OpenPlatformServer.status(0,
                new JSONObject().put("rooms", new JSONArray(rooms))));
        server.route("/webcast/linkmic/search/", (ex, p) -> search(p));
        server.route("/webcast/linkmic/auto_match/", (ex, p) -> autoMatch());
        server.route("/webcast/linkmic/cancel_match/", (ex, p) -> {
            selfMatching = false;
            return OpenPlatformServer.status(0, new JSONObject());
        });
        server.route("/webcast/linkmic_audience/update_setting/", (ex, p) -> {
            settings.put(p.get("room_id") + "/" + p.get("setting_key"), Boolean.parseBoolean(p.get("enabled")));
            // the answer carries no data (its callers read it as ApiResponse2<Void>)
            return new JSONObject().put("status_code", 0);
        });
    }

    private JSONObject search(Map<String, String> p) throws JSONException {
        String keyword = p.getOrDefault("keyword", "");
        int offset = Integer.parseInt(p.getOrDefault("offset", "0"));
        int count = Integer.parseInt(p.getOrDefault("count", "20"));
        JSONArray found = new JSONArray();
        for (JSONObject room : rooms) {
            if (room.getJSONObject("owner").optString("nickname").contains(keyword)) {
                found.put(new JSONObject().put("user_id", room.getLong("owner_user_id")).put("room_id", room.getLong("id"))
                        .put("nickname", room.getJSONObject("owner").optString("nickname")));
            }
        }
        JSONArray page = new JSONArray();
        for (int i = offset; i < Math.min(found.length(), offset + count); i++) {
            page.put(found.get(i));
        }
        return OpenPlatformServer.status(0, new JSONObject().put("list", page).put("total", found.length())
                .put("has_more", offset + count < found.length()));
    }

    /** One tick of this device's random match: the first listed anchor matching too is its rival. */
    private synchronized JSONObject autoMatch() throws JSONException {
        for (Long roomId : matching) {
            for (JSONObject room : rooms) {
                if (room.optLong("id") == roomId) {
                    matching.remove(roomId);
                    selfMatching = false;
                    return OpenPlatformServer.status(0, new JSONObject().put("rival_room", room));
                }
            }
        }
        selfMatching = true;
        return OpenPlatformServer.status(0, new JSONObject());
    }

    /** The listed anchor of room {@code roomId} starts a random PK match on its device. */
    public void startMatching(long roomId) {
        matching.add(roomId);
    }

    /** Whether this device's anchor is looking for a random PK rival. */
    public boolean isMatching() {
        return selfMatching;
    }

    /** The link setting {@code key} of room {@code roomId} as its anchor last set it, or null. */
    public Boolean setting(long roomId, String key) {
        return settings.get(roomId + "/" + key);
    }

    /** The anchor of room {@code roomId} is no longer live. */
    public void removeAnchor(long roomId) {
        rooms.removeIf(room -> room.optLong("id") == roomId);
    }

    /** An anchor of another device is live in room {@code roomId}. */
    public void addAnchor(long roomId, long userId, String secUid, String nickname) throws JSONException {
        rooms.add(new JSONObject().put("id", roomId).put("owner_user_id", userId)
                .put("owner", new JSONObject().put("id", userId).put("sec_uid", secUid).put("nickname", nickname)));
    }
}
