package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the live server's message filter (/webcast/room/get_msg_filter/, set_msg_filter/): each
 * room's filter settings are kept as the anchor sets them (none at first), and the answer gives them
 * with the levels and amounts the anchor may choose.
 */
public class MsgFilters {
    private static final int[] FANS_CLUB_LEVELS = {1, 5, 10, 15};
    private static final int[] USER_LEVELS = {5, 10, 20, 30};
    private static final int[] GIFT_AMOUNTS = {1, 10, 100, 1000};

    private final Map<String, Map<String, String>> settings = new ConcurrentHashMap<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/room/get_msg_filter/", (ex, p) -> answer(p.get("room_id")));
        server.route("/webcast/room/set_msg_filter/", (ex, p) -> {
            settings.put(String.valueOf(p.get("room_id")), p);
            return answer(p.get("room_id"));
        });
    }

    /** The room's settings as last saved (the request's fields), or null. */
    public Map<String, String> settings(long roomId) {
        return settings.get(String.valueOf(roomId));
    }

    private JSONObject answer(String roomId) throws JSONException {
        Map<String, String> set = roomId == null ? null : settings.get(roomId);
        JSONObject chat = new JSONObject()
                .put("fans_club_level", number(set, "fans_club_level"))
                .put("user_level", number(set, "user_level"))
                .put("consume_total", number(set, "consume_total"))
                .put("only_see_fans", set != null && "true".equals(set.get("only_see_fans")));
        JSONObject data = new JSONObject()
                .put("chat_filter_conf", new JSONObject().put("fans_club_level", array(FANS_CLUB_LEVELS))
                        .put("user_level", array(USER_LEVELS)))
                .put("gift_filter_conf", new JSONObject().put("gift_amount", array(GIFT_AMOUNTS)))
                .put("chat_filter_setting", chat)
                .put("gift_filter_setting", new JSONObject().put("gift_amount", number(set, "gift_amount")));
        return new JSONObject().put("status_code", 0).put("data", data);
    }

    private static int number(Map<String, String> set, String name) {
        String value = set == null ? null : set.get(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static JSONArray array(int[] values) {
        JSONArray array = new JSONArray();
        for (int value : values) {
            array.put(value);
        }
        return array;
    }
}
