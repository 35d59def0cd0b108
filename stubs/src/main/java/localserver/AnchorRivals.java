/*
 * Stand-in for the live server's list of anchors to link with, which is not rebuilt: part of the
 * local server (OpenPlatformServer). Anchors live on other devices come in through addAnchor; the
 * rival list request is answered with their rooms, in the order they came. Invites to them go to
 * LinkMicRooms (/webcast/linkmic/invite/).
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnchorRivals {
    private final List<JSONObject> rooms = new CopyOnWriteArrayList<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/linkmic/rivals/", (ex, p) -> OpenPlatformServer.status(0,
                new JSONObject().put("rooms", new JSONArray(rooms))));
    }

    /** An anchor of another device is live in room {@code roomId}. */
    public void addAnchor(long roomId, long userId, String secUid, String nickname) throws JSONException {
        rooms.add(new JSONObject().put("id", roomId).put("owner_user_id", userId)
                .put("owner", new JSONObject().put("id", userId).put("sec_uid", secUid).put("nickname", nickname)));
    }
}
