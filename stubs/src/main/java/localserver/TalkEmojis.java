/*
 * Stand-in for the live server's video talk emojis, which are not rebuilt: part of the local server
 * (OpenPlatformServer). A room's emoji panel comes in through addEmoji (with the time control its
 * settings give, setTimeControl); the panel request lists them, an emoji sent comes back as the
 * emoji message the room's windows play (the emoji, from the sender: setSender), and the guests'
 * silence switches are kept per room.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TalkEmojis {
    /** status_code of an emoji the room's panel does not hold. */
    public static final long NO_SUCH_EMOJI = 4005001;

    private final Map<Long, List<JSONObject>> emojis = new ConcurrentHashMap<>();
    private final Map<Long, JSONObject> controls = new ConcurrentHashMap<>();
    private final Set<String> silenced = ConcurrentHashMap.newKeySet();
    private volatile long sender;

    void register(OpenPlatformServer server) {
        server.route("/webcast/linkmic_audience/emoji_list/", (ex, p) -> {
            long room = Long.parseLong(p.getOrDefault("room_id", "0"));
            JSONObject control = controls.getOrDefault(room, new JSONObject());
            return OpenPlatformServer.status(0, new JSONObject(control.toString())
                    .put("emoji", new JSONArray(emojis.getOrDefault(room, new CopyOnWriteArrayList<>()))));
        });
        server.route("/webcast/linkmic_audience/send_emoji/", (ex, p) -> send(p));
        server.route("/webcast/linkmic_audience/silence/", (ex, p) -> silence(p, true));
        server.route("/webcast/linkmic_audience/unsilence/", (ex, p) -> silence(p, false));
    }

    private JSONObject send(Map<String, String> p) throws JSONException {
        long room = Long.parseLong(p.getOrDefault("room_id", "0"));
        String id = p.getOrDefault("emoji_id", "");
        for (JSONObject emoji : emojis.getOrDefault(room, new CopyOnWriteArrayList<>())) {
            if (String.valueOf(emoji.getLong("emoji_id")).equals(id)) {
                JSONObject message = new JSONObject().put("dynamicEmoji", emoji).put("user", new JSONObject().put("id", sender));
                return OpenPlatformServer.status(0, new JSONObject().put("emoji_msg", message));
            }
        }
        return new JSONObject().put("status_code", NO_SUCH_EMOJI).put("data", new JSONObject().put("prompts", "no such emoji"));
    }

    private JSONObject silence(Map<String, String> p, boolean on) throws JSONException {
        String key = p.get("room_id") + "/" + p.get("to_user_id");
        if (on) {
            silenced.add(key);
        } else {
            silenced.remove(key);
        }
        return new JSONObject().put("status_code", 0);
    }

    /** Room {@code roomId}'s panel holds emoji {@code id}, shown by the image at {@code url}. */
    public void addEmoji(long roomId, long id, String name, String url) throws JSONException {
        emojis.computeIfAbsent(roomId, k -> new CopyOnWriteArrayList<>()).add(new JSONObject().put("emoji_id", id)
                .put("emoji_name", name).put("emoji_image", image(url)).put("emoji_dynamic_image", image(url)));
    }

    /** Room {@code roomId}'s panel lets a user send an emoji once in {@code millis}, else says {@code text}. */
    public void setTimeControl(long roomId, long millis, String text) throws JSONException {
        controls.put(roomId, new JSONObject().put("millisecond_level_time_control", millis).put("time_control_text", text));
    }

    /** The user signed in on this device, who sends the emojis. */
    public void setSender(long userId) {
        sender = userId;
    }

    /** Whether the guest {@code userId} of room {@code roomId} is silenced. */
    public boolean isSilenced(long roomId, long userId) {
        return silenced.contains(roomId + "/" + userId);
    }

    private static JSONObject image(String url) throws JSONException {
        return new JSONObject().put("uri", url).put("url_list", new JSONArray().put(url));
    }
}
