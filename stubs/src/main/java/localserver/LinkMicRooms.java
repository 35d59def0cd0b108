/*
 * Stand-in for the live server's link-mic and PK service, which is not rebuilt: part of the local
 * server (OpenPlatformServer), keeping each room's viewers, the viewers its anchor invited and those
 * linked, and each channel's PK battle, in memory. Viewers come in through addViewer (another
 * device's user entering the room) and channels between two anchors' rooms through an invite; the
 * anchor's list, invite, permit, reply, leave, finish and PK requests and a guest's reply (or
 * application, through apply) are answered from that
 * state, as are this device's user's joining and leaving a room's link as its guest (a guest takes the
 * lowest free seat; this device's user, on a seat, moves with an apply naming another), the anchor's
 * turning the audience link on (refused while this device's user is banned from linking, banSelf)
 * and the latest ban record.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LinkMicRooms {
    /** status_code of the link-mic requests. */
    public static final long NOT_IN_ROOM = 4004001;
    public static final long ALREADY_INVITED = 4004002;
    public static final long NOT_INVITED = 4004003;
    public static final long NO_BATTLE = 4004004;
    /** This device's user is banned from linking. */
    public static final long BANNED = 31011;

    /** link_status of a viewer: watching, invited by the anchor, linked. */
    public static final int WATCHING = 0;
    public static final int INVITED = 1;
    public static final int LINKED = 2;
    public static final int APPLYING = 3;
    /** The link_status that asks the list of viewers who applied. */
    public static final int APPLY_LIST = 4;

    /** list_type of the anchor's lists: those waiting for an answer, those the anchor may invite. */
    public static final int LIST_WAITING = 1;
    public static final int LIST_INVITABLE = 2;

    private static final class Viewer {
        final long userId;
        final String secUid;
        final String nickname;
        volatile int linkStatus = WATCHING;
        /** The seat of a linked guest. */
        volatile int seat;

        Viewer(long userId, String secUid, String nickname) {
            this.userId = userId;
            this.secUid = secUid;
            this.nickname = nickname;
        }
    }

    /** A link between two anchors' rooms: the inviter's room, the invited anchor, and whether it is on. */
    private static final class Channel {
        final long channelId;
        final long roomId;
        final long inviteeId;
        volatile int status = INVITED;

        Channel(long channelId, long roomId, long inviteeId) {
            this.channelId = channelId;
            this.roomId = roomId;
            this.inviteeId = inviteeId;
        }
    }

    private static final class Battle {
        final long channelId;
        final long startTime;
        final int duration;
        final Map<Long, Long> scores = new ConcurrentHashMap<>();

        Battle(long channelId, long startTime, int duration) {
            this.channelId = channelId;
            this.startTime = startTime;
            this.duration = duration;
        }
    }

    /** Viewers by room id, then by sec uid, in the order they came. */
    private final Map<Long, Map<String, Viewer>> rooms = new ConcurrentHashMap<>();
    private final Map<Long, Battle> battles = new ConcurrentHashMap<>();
    private final Map<Long, Channel> channels = new ConcurrentHashMap<>();
    private final Map<Long, JSONObject> stealTowers = new ConcurrentHashMap<>();
    /** Rooms whose link this device's user is in as a guest. */
    private final java.util.Set<Long> guestLinks = ConcurrentHashMap.newKeySet();
    /** This device's user's ban from linking: start and length in seconds, or null. */
    private volatile long[] ban;
    /** This device's user in each room whose invite it answered (its reply names the inviter), by sec uid. */
    private final Map<Long, String> selves = new ConcurrentHashMap<>();
    /** The seats this device's user applied for, by room id. */
    private final Map<Long, Integer> selfApplies = new ConcurrentHashMap<>();
    /** Rooms whose anchor has turned the audience link on, with the mode asked. */
    private final Map<Long, Integer> linkModes = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong nextChannel = new java.util.concurrent.atomic.AtomicLong(880_000);

    /** The PK feedback: the problems offered and the reports received. */
    public final PkFeedbacks feedbacks = new PkFeedbacks();

    void register(OpenPlatformServer server) {
        feedbacks.register(server);
        server.route("/webcast/linkmic_audience/list/", (ex, p) -> list(p));
        server.route("/webcast/linkmic_audience/invite/", (ex, p) -> invite(p));
        server.route("/webcast/linkmic_audience/reply/", (ex, p) -> reply(p));
        server.route("/webcast/linkmic_audience/kick_out/", (ex, p) -> kickOut(p));
        server.route("/webcast/linkmic_audience/permit/", (ex, p) -> permit(p));
        server.route("/webcast/linkmic_audience/finish/", (ex, p) -> finish(p));
        server.route("/webcast/linkmic_audience/join_channel/", (ex, p) -> joinAsGuest(p));
        server.route("/webcast/linkmic_audience/leave/", (ex, p) -> leaveAsGuest(p));
        server.route("/webcast/linkmic_audience/turn_on/", (ex, p) -> turnOn(p));
        server.route("/webcast/linkmic_audience/init/", (ex, p) -> init(p));
        server.route("/webcast/linkmic_audience/ban_record/", (ex, p) -> banRecord());
        server.route("/webcast/linkmic_audience/check_permission/", (ex, p) -> checkPermission());
        server.route("/webcast/linkmic_audience/apply/", (ex, p) -> applySelf(p));
        server.route("/webcast/linkmic/invite/", (ex, p) -> inviteAnchor(p));
        server.route("/webcast/linkmic/reply/", (ex, p) -> replyAnchor(p));
        server.route("/webcast/linkmic/leave/", (ex, p) -> leaveChannel(p));
        server.route("/webcast/linkmic/cancel/", (ex, p) -> cancelInvite(p));
        server.route("/webcast/linkmic/join_channel/", (ex, p) -> joinChannel(p));
        server.route("/webcast/battle/steal_tower/", (ex, p) -> stealTower(p));
        server.route("/webcast/battle/open/", (ex, p) -> openBattle(p));
        server.route("/webcast/battle/stats/", (ex, p) -> battleStats(p));
    }

    /** A user of another device enters the room as a viewer. */
    public void addViewer(long roomId, long userId, String secUid, String nickname) {
        rooms.computeIfAbsent(roomId, k -> new java.util.LinkedHashMap<>())
                .put(secUid, new Viewer(userId, secUid, nickname));
    }

    /** This device's user is banned from linking from {@code startSeconds} for {@code seconds}. */
    public void banSelf(long startSeconds, long seconds) {
        ban = new long[] {startSeconds, seconds};
    }

    /** The link mode the room's anchor turned on, or 0. */
    public int linkMode(long roomId) {
        return linkModes.getOrDefault(roomId, 0);
    }

    /** The anchor turns the room's link on (request_type is the mode); a banned user may not. */
    private JSONObject turnOn(Map<String, String> p) throws JSONException {
        long[] current = ban;
        if (current != null && System.currentTimeMillis() / 1000 < current[0] + current[1]) {
            return OpenPlatformServer.status(BANNED, new JSONObject().put("prompts", "Linking is banned for now"));
        }
        linkModes.put(number(p, "room_id"), (int) number(p, "request_type"));
        return OpenPlatformServer.status(0, new JSONObject());
    }

    /** Whether this device's user is banned from linking now. */
    private boolean banned() {
        long[] current = ban;
        return current != null && System.currentTimeMillis() / 1000 < current[0] + current[1];
    }

    /** Whether this device's user may link: not while banned. */
    private JSONObject checkPermission() throws JSONException {
        if (banned()) {
            return OpenPlatformServer.status(BANNED, new JSONObject().put("prompts", "Linking is banned for now"));
        }
        return OpenPlatformServer.status(0, new JSONObject()).put("extra", new JSONObject().put("link_mic_pay_hint", ""));
    }

    /** This device's user applies to link with the room's anchor on seat user_position. */
    private JSONObject applySelf(Map<String, String> p) throws JSONException {
        if (banned()) {
            return OpenPlatformServer.status(BANNED, new JSONObject().put("prompts", "Linking is banned for now"));
        }
        // the video link names the seat user_position, the voice link position
        int position = (int) number(p, p.containsKey("user_position") ? "user_position" : "position");
        Viewer self = viewer(number(p, "room_id"), selves.get(number(p, "room_id")));
        if (self != null && self.linkStatus == LINKED && position > 0) {
            // a guest on a seat moves to the seat it asks for
            self.seat = position;
            return OpenPlatformServer.status(0, new JSONObject().put("user_id", number(p, "anchor_id")).put("prompt", "Moved to seat " + position));
        }
        selfApplies.put(number(p, "room_id"), position);
        long linkMicId = nextChannel.incrementAndGet();
        return OpenPlatformServer.status(0, new JSONObject().put("user_id", number(p, "anchor_id"))
                .put("prompt", "Applied, waiting for the anchor")
                .put("link_mic_id", linkMicId).put("link_mic_id_str", "lm-guest-" + linkMicId));
    }

    /** Whether this device's user has an apply out in the room. */
    public boolean applied(long roomId) {
        return selfApplies.containsKey(roomId);
    }

    /** The seat this device's user applied for in the room, or 0. */
    public int appliedSeat(long roomId) {
        return selfApplies.getOrDefault(roomId, 0);
    }

    /** The score rules of a room's audience link, asked before it is turned on; a banned user may not. */
    private JSONObject init(Map<String, String> p) throws JSONException {
        if (banned()) {
            return OpenPlatformServer.status(BANNED, new JSONObject().put("prompts", "Linking is banned for now"));
        }
        return OpenPlatformServer.status(0, new JSONObject().put("threshold", 100).put("init_score_diff", 0)
                .put("score_system_type", 1).put("battle_id", nextChannel.incrementAndGet())
                .put("session_id", "session-" + number(p, "room_id")).put("settings", new JSONArray()));
    }

    /** The latest ban of this device's user, with the server's time in extra.now. */
    private JSONObject banRecord() throws JSONException {
        long[] current = ban;
        JSONObject record = new JSONObject();
        if (current != null) {
            record.put("ban_start_time", current[0]).put("ban_duration", current[1]).put("is_permanent", false);
        }
        return OpenPlatformServer.status(0, record).put("extra", new JSONObject().put("now", System.currentTimeMillis()));
    }

    /** A viewer of another device asks the room's anchor to let them into the link. */
    public void apply(long roomId, String secUid) {
        Viewer viewer = viewer(roomId, secUid);
        if (viewer != null && viewer.linkStatus == WATCHING) {
            viewer.linkStatus = APPLYING;
        }
    }

    /** The viewer's link status in the room, or -1 when not in it. */
    public int linkStatus(long roomId, String secUid) {
        Viewer viewer = viewer(roomId, secUid);
        return viewer == null ? -1 : viewer.linkStatus;
    }

    private Viewer viewer(long roomId, String secUid) {
        Map<String, Viewer> viewers = rooms.get(roomId);
        return viewers == null || secUid == null ? null : viewers.get(secUid);
    }

    private Viewer invited(long roomId) {
        Map<String, Viewer> viewers = rooms.get(roomId);
        if (viewers != null) {
            for (Viewer viewer : viewers.values()) {
                if (viewer.linkStatus == INVITED) {
                    return viewer;
                }
            }
        }
        return null;
    }

    private static long number(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private JSONObject list(Map<String, String> p) throws JSONException {
        int listType = (int) number(p, "list_type");
        JSONArray users = new JSONArray();
        Map<String, Viewer> viewers = rooms.get(number(p, "room_id"));
        if (viewers != null) {
            for (Viewer viewer : viewers.values()) {
                boolean waiting = viewer.linkStatus == INVITED || viewer.linkStatus == APPLYING;
                // link_status LINKED asks for the guests linked now
                // link_status APPLY_LIST asks for those who applied, listed as waiting (1)
                boolean applyList = number(p, "link_status") == APPLY_LIST;
                boolean shown = applyList ? viewer.linkStatus == APPLYING
                        : number(p, "link_status") == LINKED ? viewer.linkStatus == LINKED
                        : listType == LIST_WAITING ? waiting : viewer.linkStatus != LINKED;
                if (shown) {
                    JSONObject entry = new JSONObject();
                    if (viewer.linkStatus == LINKED) {
                        // a linked guest sits on its seat, under its link id
                        entry.put("user_position", viewer.seat).put("linkmic_id_str", String.valueOf(viewer.userId));
                    }
                    users.put(entry.put("link_status", applyList ? 1 : viewer.linkStatus)
                            .put("user", new JSONObject().put("id", viewer.userId).put("id_str", String.valueOf(viewer.userId))
                                    .put("sec_uid", viewer.secUid).put("nickname", viewer.nickname)));
                }
            }
        }
        return OpenPlatformServer.status(0, new JSONObject().put("user", users));
    }

    private JSONObject invite(Map<String, String> p) throws JSONException {
        Viewer viewer = viewer(number(p, "room_id"), p.get("sec_to_user_id"));
        if (viewer == null) {
            return OpenPlatformServer.status(NOT_IN_ROOM, new JSONObject().put("prompts", "The viewer has left the room"));
        }
        synchronized (viewer) {
            if (viewer.linkStatus != WATCHING) {
                return OpenPlatformServer.status(ALREADY_INVITED, new JSONObject().put("prompts", "The viewer has been invited already"));
            }
            viewer.linkStatus = INVITED;
        }
        return OpenPlatformServer.status(0, new JSONObject());
    }

    /** The invited viewer answers: reply_status 1 links, any other refuses. */
    private JSONObject reply(Map<String, String> p) throws JSONException {
        Viewer viewer = viewer(number(p, "room_id"), p.get("sec_to_user_id"));
        if (viewer == null) {
            // the reply names its inviter: the room's invited viewer (this machine's user) answers
            viewer = invited(number(p, "room_id"));
            if (viewer != null) {
                selves.put(number(p, "room_id"), viewer.secUid);
            }
        }
        if (viewer == null || viewer.linkStatus != INVITED) {
            return OpenPlatformServer.status(NOT_INVITED, new JSONObject().put("prompts", "No invite to answer"));
        }
        if (number(p, "reply_status") == 1) {
            link(number(p, "room_id"), viewer);
        } else {
            viewer.linkStatus = WATCHING;
        }
        return OpenPlatformServer.status(0, new JSONObject());
    }

    /** The anchor (or a manager) disconnects a linked guest, who goes on watching. */
    private JSONObject kickOut(Map<String, String> p) throws JSONException {
        Viewer viewer = viewer(number(p, "room_id"), p.get("sec_to_user_id"));
        if (viewer == null || viewer.linkStatus != LINKED) {
            return OpenPlatformServer.status(NOT_IN_ROOM, new JSONObject().put("prompts", "The guest is not linked"));
        }
        viewer.linkStatus = WATCHING;
        return OpenPlatformServer.status(0, new JSONObject());
    }

    /** The anchor lets in a viewer who applied; the answer carries the new guest's score. */
    private JSONObject permit(Map<String, String> p) throws JSONException {
        Viewer viewer = viewer(number(p, "room_id"), p.get("sec_to_user_id"));
        Map<String, Viewer> viewers = rooms.get(number(p, "room_id"));
        if (viewer == null && viewers != null) {
            // a permit that names the user id alone
            for (Viewer each : viewers.values()) {
                viewer = each.userId == number(p, "to_user_id") ? each : viewer;
            }
        }
        if (viewer == null || viewer.linkStatus != APPLYING) {
            return OpenPlatformServer.status(NOT_INVITED, new JSONObject().put("prompts", "The viewer has not applied"));
        }
        link(number(p, "room_id"), viewer);
        return OpenPlatformServer.status(0, new JSONObject().put("user_id", String.valueOf(viewer.userId)).put("score", 0));
    }

    /** The viewer is linked, on the lowest seat that no linked guest holds. */
    private void link(long roomId, Viewer viewer) {
        java.util.Collection<Viewer> viewers = rooms.get(roomId).values();
        viewer.seat = java.util.stream.IntStream.iterate(1, seat -> seat + 1)
                .filter(seat -> viewers.stream().noneMatch(v -> v.linkStatus == LINKED && v.seat == seat)).findFirst().getAsInt();
        viewer.linkStatus = LINKED;
    }

    /** The anchor ends the room's link: every guest and applicant goes back to watching. */
    private JSONObject finish(Map<String, String> p) throws JSONException {
        Map<String, Viewer> viewers = rooms.get(number(p, "room_id"));
        if (viewers != null) {
            for (Viewer viewer : viewers.values()) {
                viewer.linkStatus = WATCHING;
            }
        }
        return OpenPlatformServer.status(0, new JSONObject());
    }

    /** This device's user, let in by the room's anchor, joins the room's link. */
    private JSONObject joinAsGuest(Map<String, String> p) throws JSONException {
        guestLinks.add(number(p, "room_id"));
        return OpenPlatformServer.status(0, new JSONObject());
    }

    /** This device's user leaves the room's link, or takes its apply back, and goes on watching. */
    private JSONObject leaveAsGuest(Map<String, String> p) throws JSONException {
        boolean applied = selfApplies.remove(number(p, "room_id")) != null;
        if (!guestLinks.remove(number(p, "room_id")) && !applied) {
            return OpenPlatformServer.status(NOT_IN_ROOM, new JSONObject().put("prompts", "Not linked"));
        }
        return OpenPlatformServer.status(0, new JSONObject());
    }

    /** Whether this device's user is in the room's link as a guest. */
    public boolean guestLinked(long roomId) {
        return guestLinks.contains(roomId);
    }

    /** An anchor invites another room's anchor: a new channel links the two once the other agrees. */
    private JSONObject inviteAnchor(Map<String, String> p) throws JSONException {
        long channelId = nextChannel.incrementAndGet();
        channels.put(channelId, new Channel(channelId, number(p, "room_id"), number(p, "to_user_id")));
        return OpenPlatformServer.status(0, new JSONObject().put("channel_id", channelId).put("vendor", 1));
    }

    /** Starts a channel that another anchor invited this one to (as that anchor's invite does). */
    public long openChannel(long inviterRoomId, long inviteeId) {
        long channelId = nextChannel.incrementAndGet();
        channels.put(channelId, new Channel(channelId, inviterRoomId, inviteeId));
        return channelId;
    }

    /** The invited anchor answers: reply_status 1 links the channel and hands out its keys, 2 refuses. */
    private JSONObject replyAnchor(Map<String, String> p) throws JSONException {
        Channel channel = channels.get(number(p, "channel_id"));
        if (channel == null || channel.status != INVITED) {
            return OpenPlatformServer.status(NOT_INVITED, new JSONObject().put("prompts", "The invite has ended"));
        }
        if (number(p, "reply_status") != 1) {
            channel.status = WATCHING;
            return OpenPlatformServer.status(0, new JSONObject());
        }
        channel.status = LINKED;
        return OpenPlatformServer.status(0, new JSONObject().put("access_key", "key-" + channel.channelId)
                .put("link_mic_id", (int) (channel.channelId % 100_000)).put("link_mic_id_str", "lm-" + channel.channelId)
                .put("guest_link_mic_id", channel.inviteeId).put("guest_link_mic_id_str", "lm-guest-" + channel.channelId)
                .put("confluence_type", 1));
    }

    /** The inviter takes back an invite not answered yet. */
    private JSONObject cancelInvite(Map<String, String> p) throws JSONException {
        Channel channel = channels.get(number(p, "channel_id"));
        if (channel == null || channel.status != INVITED) {
            return OpenPlatformServer.status(NOT_INVITED, new JSONObject().put("prompts", "The invite has ended"));
        }
        channel.status = WATCHING;
        // the answer carries no data (its callers read it as ApiResponse2<Void>)
        return new JSONObject().put("status_code", 0);
    }

    /** An anchor of a linked channel joins its media channel. */
    private JSONObject joinChannel(Map<String, String> p) throws JSONException {
        Channel channel = channels.get(number(p, "channel_id"));
        if (channel == null || channel.status != LINKED) {
            return OpenPlatformServer.status(NOT_IN_ROOM, new JSONObject().put("prompts", "Not linked"));
        }
        // the answer carries no data (its callers read it as ApiResponse2<Void>)
        return new JSONObject().put("status_code", 0);
    }

    private JSONObject leaveChannel(Map<String, String> p) throws JSONException {
        Channel channel = channels.get(number(p, "channel_id"));
        if (channel == null || channel.status != LINKED) {
            return OpenPlatformServer.status(NOT_IN_ROOM, new JSONObject().put("prompts", "Not linked"));
        }
        channel.status = WATCHING;
        // the answer carries no data (its callers read it as ApiResponse2<Void>)
        return new JSONObject().put("status_code", 0);
    }

    /**
     * The battle of {@code channelId} enters its steal tower: for {@code seconds}, a side that gets
     * from {@code startValue} to {@code endValue} gifts steals it.
     */
    public void openStealTower(long channelId, int startValue, int endValue, int seconds) throws JSONException {
        stealTowers.put(channelId, new JSONObject().put("enabled", true).put("start_value", startValue)
                .put("end_value", endValue).put("count_first", true).put("duration", seconds));
    }

    private JSONObject stealTower(Map<String, String> p) throws JSONException {
        if (!battles.containsKey(number(p, "channel_id"))) {
            return OpenPlatformServer.status(NO_BATTLE, new JSONObject().put("prompts", "No battle in this channel"));
        }
        JSONObject tower = stealTowers.get(number(p, "channel_id"));
        return OpenPlatformServer.status(0, new JSONObject().put("pk_info",
                new JSONObject().put("steal_tower", tower != null ? tower : new JSONObject().put("enabled", false))));
    }

    /** The channel's status: INVITED, LINKED, or WATCHING once refused or left; -1 when unknown. */
    public int channelStatus(long channelId) {
        Channel channel = channels.get(channelId);
        return channel == null ? -1 : channel.status;
    }

    private JSONObject openBattle(Map<String, String> p) throws JSONException {
        long channelId = number(p, "channel_id");
        battles.put(channelId, new Battle(channelId, System.currentTimeMillis(), (int) number(p, "duration")));
        // the answer carries no data (its callers read it as ApiResponse2<Void>)
        return new JSONObject().put("status_code", 0);
    }

    private JSONObject battleStats(Map<String, String> p) throws JSONException {
        Battle battle = battles.get(number(p, "channel_id"));
        if (battle == null) {
            return OpenPlatformServer.status(NO_BATTLE, new JSONObject().put("prompts", "No battle in this channel"));
        }
        JSONArray scores = new JSONArray();
        for (Map.Entry<Long, Long> score : battle.scores.entrySet()) {
            scores.put(new JSONObject().put("user_id", score.getKey()).put("score", score.getValue()));
        }
        return OpenPlatformServer.status(0, new JSONObject()
                .put("battle_settings", new JSONObject().put("channel_id", battle.channelId)
                        .put("start_time_ms", battle.startTime).put("duration_seconds", battle.duration))
                .put("battle_scores", scores));
    }
}
