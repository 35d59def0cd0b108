/*
 * Part of the local server stand-in (see OpenPlatformServer): each room's audio comment settings,
 * whether its viewers may send voice comments and whether those play by themselves. A room not
 * set here allows them and plays them.
 */
package localserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AudioChatConfigs {
    private final Map<Long, boolean[]> rooms = new ConcurrentHashMap<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/room/audio_chat/config/", (ex, p) -> config(p));
    }

    /** Sets a room's settings. */
    public void set(long roomId, boolean allowAudioChat, boolean autoPlay) {
        rooms.put(roomId, new boolean[] {allowAudioChat, autoPlay});
    }

    private JSONObject config(Map<String, String> p) throws JSONException {
        boolean[] config = rooms.getOrDefault(Long.parseLong(p.getOrDefault("room_id", "0")), new boolean[] {true, true});
        return OpenPlatformServer.status(0, new JSONObject().put("allow_audio_chat", config[0]).put("auto_play", config[1]));
    }
}
