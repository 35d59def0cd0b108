// Part of the local server stand-in (see OpenPlatformServer): the live server's anchor permissions, from its own state.
package localserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the live server's anchor permissions (/webcast/room/anchor/permission/): what the
 * anchor may do in the room it starts, each 1 (allowed) or 0, under the answer's names (record,
 * play_back, group_chat, gift_setting_switch, mini_app; recording and a replay allowed at first),
 * and its forenotice as last saved (an empty one before any).
 */
public class AnchorPermissions {
    private final Map<String, Integer> granted = new ConcurrentHashMap<>();
    private final Forenotices forenotices;

    AnchorPermissions(Forenotices forenotices) {
        this.forenotices = forenotices;
        granted.put("record", 1);
        granted.put("play_back", 1);
    }

    void register(OpenPlatformServer server) {
        server.route("/webcast/room/anchor/permission/", (ex, p) -> OpenPlatformServer.status(0,
                new JSONObject(granted).put("broadcast_config", forenotices.config())));
    }

    /** Allows (1) or withholds (0) the permission of that name. */
    public void set(String permission, int value) {
        granted.put(permission, value);
    }
}
