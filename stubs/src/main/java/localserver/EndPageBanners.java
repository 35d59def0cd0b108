/*
 * Part of the local server stand-in (see OpenPlatformServer): the banners that the anchor's end page of a
 * room shows, answered from this server's own state. A room with none set gets an empty list.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EndPageBanners {
    /** Each room's end-page banners. */
    private final Map<Long, JSONArray> banners = new ConcurrentHashMap<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/room/end_page/banner/", (ex, p) -> banners(p));
    }

    /** Adds a banner to the end page of a room: its text, its text colour (#AARRGGBB) and its page. */
    public void addBanner(long roomId, String title, String color, String schemaUrl) {
        try {
            banners.computeIfAbsent(roomId, id -> new JSONArray())
                    .put(new JSONObject().put("title", title).put("color", color).put("schema_url", schemaUrl));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private JSONObject banners(Map<String, String> p) throws JSONException {
        String roomId = p.get("room_id");
        JSONArray list = roomId == null || roomId.isEmpty() ? null : banners.get(Long.parseLong(roomId));
        return OpenPlatformServer.status(0, new JSONObject().put("banner_list", list == null ? new JSONArray() : list));
    }
}
