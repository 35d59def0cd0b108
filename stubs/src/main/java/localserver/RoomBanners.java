/*
 * Part of the local server stand-in (see OpenPlatformServer): each room's activity banners, the panel
 * slots (top left, top right, bottom right, live scene...) the room's banner widgets show, answered
 * from this server's own state. A room with no banner set gets an empty panel (every slot absent).
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RoomBanners {
    /** Each room's panel: slot name to the slot's JSON. */
    private final Map<Long, JSONObject> panels = new ConcurrentHashMap<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/room/activity_panel/", (ex, p) -> panel(p));
    }

    /** Puts a picture banner into a room's slot (top_left, bottom_right, live_scene...): its title, image and page. */
    public void setBanner(long roomId, String slot, long bannerId, String title, String imageUrl, String schemaUrl) {
        try {
            JSONObject banner = new JSONObject().put("id", bannerId).put("title", title).put("schema_url", schemaUrl)
                    .put("extra", new JSONObject().put("title", title).toString())
                    .put("image", new JSONObject().put("url_list", new JSONArray().put(imageUrl)));
            panels.computeIfAbsent(roomId, id -> new JSONObject())
                    .put(slot, new JSONObject().put("banner_list", new JSONArray().put(banner)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private JSONObject panel(Map<String, String> p) throws JSONException {
        String roomId = p.get("room_id");
        JSONObject panel = roomId == null || roomId.isEmpty() ? null : panels.get(Long.parseLong(roomId));
        return OpenPlatformServer.status(0, null).put("data", panel == null ? new JSONObject() : panel);
    }
}
