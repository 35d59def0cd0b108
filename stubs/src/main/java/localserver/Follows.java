/*
 * Part of the local server stand-in (see OpenPlatformServer): the follows that viewers ask for from
 * the room (type 1 follows, any other type unfollows), kept per viewer and answered from this
 * server's own state with the follow status that results (1 following, 0 none).
 */
package localserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Follows {
    /** Each viewer's (by sec uid; "" for a guest) followed users. */
    private final Map<String, Set<String>> follows = new ConcurrentHashMap<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/user/relation/update/", (ex, p) -> update(p));
    }

    /** Whether viewer {@code secUid} ("" for a guest) follows user {@code userId}. */
    public boolean follows(String secUid, long userId) {
        Set<String> users = follows.get(secUid == null ? "" : secUid);
        return users != null && users.contains(String.valueOf(userId));
    }

    private JSONObject update(Map<String, String> p) throws JSONException {
        String toUser = p.get("to_user_id");
        if (toUser == null || toUser.isEmpty()) {
            return OpenPlatformServer.status(1, new JSONObject());
        }
        Set<String> users = follows.computeIfAbsent(p.getOrDefault("sec_user_id", ""), key -> ConcurrentHashMap.newKeySet());
        boolean follow = "1".equals(p.get("type"));
        if (follow) {
            users.add(toUser);
        } else {
            users.remove(toUser);
        }
        return OpenPlatformServer.status(0, new JSONObject().put("follow_status", follow ? 1 : 0));
    }
}
