package localserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the live server's invites of viewers to an anchor's game (/webcast/wgamex/invite/...).
 * A room's game turns its invite switch on ({@link #openSwitch}, as the game's server would); the
 * anchor then opens an invite (action 1: status 1, open for a minute), invites viewers one by one
 * (action 2, the viewer's status becomes 1) or withdraws it (action 3). Once the minute is over the
 * invite stays, status 2 (the anchor may still invite viewers one by one). An invited viewer answers
 * (/reply/: action 1 accept, the viewer's status becomes 2; 2 refuse or 3 cancel an accept, the
 * viewer is no longer invited). /status/ answers a room's
 * switch and invite, /user_status/ also one viewer's status. The switch and invite go out under the
 * field names of the SDK's invite message (its answers are read with plain Gson).
 */
public class WGameXInvites {
    /** status_code: the room's game has no invite switch on. */
    public static final long NO_SWITCH = 10021;
    /** How long an opened invite waits for viewers, in seconds. */
    static final long INVITE_SECONDS = 60;
    /** invite_type of an invite that is out (the view model's inviting state). */
    static final int TYPE_INVITING = 2;

    /** A room's invite switch: its id, the anchor, where the game was opened from. */
    static final class Switch {
        final long id;
        final long anchorId;
        final int source;

        Switch(long id, long anchorId, int source) {
            this.id = id;
            this.anchorId = anchorId;
            this.source = source;
        }
    }

    /** An invite that is out: its id, when it was made and lapses (seconds), the viewers invited. */
    static final class Invite {
        final long id;
        final long createTime;
        final long expireTime;
        final Map<Long, Integer> viewers = new ConcurrentHashMap<>();

        Invite(long id, long createTime) {
            this.id = id;
            this.createTime = createTime;
            this.expireTime = createTime + INVITE_SECONDS;
        }
    }

    private final Map<Long, Switch> switches = new ConcurrentHashMap<>();
    private final Map<Long, Invite> invites = new ConcurrentHashMap<>();
    private long ids = 9000;

    void register(OpenPlatformServer server) {
        server.route("/webcast/wgamex/invite/status/", (ex, p) -> status(longParam(p, "room_id"), -1));
        server.route("/webcast/wgamex/invite/invite/", (ex, p) -> invite(p));
        server.route("/webcast/wgamex/invite/reply/", (ex, p) -> reply(p));
        server.route("/webcast/wgamex/invite/user_status/", (ex, p) -> status(longParam(p, "room_id"), longParam(p, "user_id")));
    }

    /** Room [roomId]'s game turns its invite switch on, for anchor [anchorId]. */
    public synchronized long openSwitch(long roomId, long anchorId, int source) {
        Switch on = new Switch(++ids, anchorId, source);
        switches.put(roomId, on);
        return on.id;
    }

    /** The game is over: the switch and the room's invite go. */
    public void closeSwitch(long roomId) {
        switches.remove(roomId);
        invites.remove(roomId);
    }

    /** The status of viewer [userId] in room [roomId]'s invite: 0 none, 1 invited, 2 accepted. */
    public int viewerStatus(long roomId, long userId) {
        Invite invite = invites.get(roomId);
        Integer status = invite == null ? null : invite.viewers.get(userId);
        return status == null ? 0 : status;
    }

    private static long longParam(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private synchronized JSONObject invite(Map<String, String> p) throws JSONException {
        long roomId = longParam(p, "room_id");
        if (!switches.containsKey(roomId)) {
            return OpenPlatformServer.status(NO_SWITCH, new JSONObject().put("prompts", "The game takes no invites now"));
        }
        int action = (int) longParam(p, "action");
        if (action == 1 && !invites.containsKey(roomId)) {
            invites.put(roomId, new Invite(++ids, System.currentTimeMillis() / 1000));
        } else if (action == 2) {
            Invite invite = invites.get(roomId);
            if (invite == null) {
                invite = new Invite(++ids, System.currentTimeMillis() / 1000);
                invites.put(roomId, invite);
            }
            invite.viewers.put(longParam(p, "target_id"), 1);
        } else if (action == 3) {
            invites.remove(roomId);
        }
        return status(roomId, -1);
    }

    private JSONObject reply(Map<String, String> p) throws JSONException {
        Invite invite = invites.get(longParam(p, "room_id"));
        long userId = longParam(p, "user_id");
        if (invite == null || invite.id != longParam(p, "invite_id") || !invite.viewers.containsKey(userId)) {
            return OpenPlatformServer.status(NO_SWITCH, new JSONObject().put("prompts", "The invite is over"));
        }
        if (longParam(p, "action") == 1) {
            invite.viewers.put(userId, 2);
        } else {
            invite.viewers.remove(userId);
        }
        // the answer has no data
        return OpenPlatformServer.status(0, null);
    }

    /** The room's switch and invite; with [userId] 0 or more, also that viewer's status. */
    private JSONObject status(long roomId, long userId) throws JSONException {
        JSONObject data = new JSONObject();
        Switch on = switches.get(roomId);
        if (on != null) {
            data.put("switch", new JSONObject().put("id", on.id).put("anchorId", on.anchorId)
                    .put("source", on.source).put("status", 1));
            Invite invite = invites.get(roomId);
            if (invite != null) {
                long now = System.currentTimeMillis() / 1000;
                data.put("invite_item", new JSONObject().put("inviteId", invite.id).put("inviteType", TYPE_INVITING)
                        .put("status", now < invite.expireTime ? 1 : 2).put("createTime", invite.createTime)
                        .put("expireTime", invite.expireTime));
            }
        }
        if (userId >= 0) {
            data.put("candidate", new JSONObject().put("user_id", userId).put("status", viewerStatus(roomId, userId)));
        }
        return OpenPlatformServer.status(0, data);
    }
}
