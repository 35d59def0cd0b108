package localserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in of the live server's games for anchors: the games one may stream
 * (/webcast/room/game_list/), the interactions a room offers, here its games and a music game (/webcast/room/interact/entrance/),
 * the songs a music game plays to, each with its beat, page by page (/webcast/room/music_game/song_list/,
 * their files under /music_game/audio/: a few stand-in bytes each), and the interactive-game invites (/webcast/game/invite/...): a room invites
 * another anchor to a game (one invite out per room, one invite waiting per invited anchor), may
 * withdraw it, and an invited anchor answers the invite of the anchor who sent it (1 accepts). The
 * inviting anchor of an invite sent from this machine is not named by the request (0). A draw-and-guess
 * round's words to choose from come from /webcast/room/draw/words/.
 */
public class GameInvites {
    /** status_code: the invited anchor has another invite waiting; no invite to cancel or answer. */
    public static final long BUSY = 10012;
    public static final long NO_INVITE = 10013;
    /** status_code: no game of that id. */
    public static final long NO_GAME = 10014;

    /** An invite that is out: its id, the inviting room and anchor, the invited anchor, the game. */
    public static final class Invite {
        public final long id;
        public final long roomId;
        public final long fromUserId;
        public final long toUserId;
        public final long gameId;
        /** 0 while waiting, then the answer (1 accepted, 2 declined). */
        public volatile int reply;

        Invite(long id, long roomId, long fromUserId, long toUserId, long gameId) {
            this.id = id;
            this.roomId = roomId;
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
            this.gameId = gameId;
        }
    }

    private final AtomicLong ids = new AtomicLong(7000);
    private final Map<Long, Invite> byRoom = new ConcurrentHashMap<>();
    /** The games an anchor may stream: id, name and how it is played. */
    static final Object[][] GAMES = {{101L, "Racing", "Tilt your head to steer"}, {102L, "Puzzle tower", "Blink to drop a block"},
            {103L, "Word chain", "Say a word that starts with the last letter"}};

    void register(OpenPlatformServer server) {
        server.route("/webcast/room/game_list/", (ex, p) -> games());
        server.route("/webcast/room/interact/entrance/", (ex, p) -> entrances());
        base = server.getBaseUrl();
        server.route("/webcast/room/music_game/song_list/", (ex, p) -> musicGameSongs((int) longParam(p, "offset"),
                (int) longParam(p, "count")));
        server.route("/webcast/game/invite/invite", (ex, p) -> invite(p));
        server.route("/webcast/game/invite/cancel", (ex, p) -> cancel(p));
        server.route("/webcast/game/invite/reply", (ex, p) -> reply(p));
        server.route("/webcast/room/draw/words/", (ex, p) -> drawWords());
        server.route("/webcast/room/game/control/", (ex, p) -> gameControl(longParam(p, "game_id")));
    }

    /** How the game [gameId] is played, for its control panel; an unknown game has no answer. */
    private JSONObject gameControl(long gameId) throws JSONException {
        for (Object[] game : GAMES) {
            if (game[0].equals(gameId)) {
                return new JSONObject().put("status_code", 0).put("data", new JSONObject().put("control_info", game[2]));
            }
        }
        return OpenPlatformServer.status(NO_GAME, new JSONObject().put("prompts", "No such game"));
    }

    /** The words an anchor may choose from to draw. */
    static final String[] DRAW_WORDS = {"Apple", "Bicycle", "Lighthouse"};

    private JSONObject drawWords() throws JSONException {
        JSONArray words = new JSONArray();
        for (String word : DRAW_WORDS) {
            words.put(word);
        }
        return new JSONObject().put("status_code", 0).put("data", new JSONObject().put("is_ok", true).put("words", words));
    }

    private static long longParam(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    /** The invite that room [roomId] has out, or null. */
    public Invite inviteOf(long roomId) {
        return byRoom.get(roomId);
    }

    /** An anchor in room [roomId] invites [toUserId]: as a request from another device would. */
    public Invite receive(long roomId, long fromUserId, long toUserId, long gameId) {
        Invite invite = new Invite(ids.incrementAndGet(), roomId, fromUserId, toUserId, gameId);
        byRoom.put(roomId, invite);
        return invite;
    }

    private JSONObject games() throws JSONException {
        JSONArray list = new JSONArray();
        for (Object[] game : GAMES) {
            list.put(new JSONObject().put("game_id", game[0]).put("name", game[1]));
        }
        return new JSONObject().put("status_code", 0).put("data", list);
    }

    /** The music game's songs: name and singer. */
    static final String[][] MUSIC_GAME_SONGS = {{"Sunny beat", "Local band"}, {"Drum run", "Local drummer"},
            {"Bass walk", "Local band"}};
    private String base;

    private JSONObject musicGameSongs(int offset, int count) throws JSONException {
        JSONArray items = new JSONArray();
        for (int i = offset; i < MUSIC_GAME_SONGS.length && items.length() < count; i++) {
            long id = 800 + i;
            items.put(new JSONObject()
                    .put("song", new JSONObject().put("id", id).put("song_name", MUSIC_GAME_SONGS[i][0])
                            .put("author_name", MUSIC_GAME_SONGS[i][1]).put("url", base + "/music_game/audio/" + id + ".mp3"))
                    .put("beat", new JSONObject().put("id", id + 100).put("url", base + "/music_game/audio/" + (id + 100) + ".mp3")));
        }
        return new JSONObject().put("status_code", 0).put("data", new JSONObject().put("items", items)
                .put("has_more", offset + items.length() < MUSIC_GAME_SONGS.length));
    }

    /** A music game song's (or beat's) file: stand-in bytes naming it. */
    void audio(HttpExchange exchange) throws IOException {
        byte[] out = exchange.getRequestURI().getPath().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /** A music game the room offers besides: its id, name and the effect whose songs it plays to. */
    static final Object[] MUSIC_GAME = {104L, "Beat drop", 7L};

    /** A mini game the room offers too: its kind (8, a mini game), name, game id and page. */
    static final Object[] MINI_GAME = {8L, "Snake", 77L, "sslocal://wgame/77"};

    /** The kind of a game that the anchor plays on the stream: an eyes-blinked game. */
    static final long BLINKED = 6L;

    /**
     * Each interaction of the anchor's toolbar (entrance 1): the stream games, each an eyes-blinked game with
     * its own game id, the music game (its id as its kind) with its effect, and the mini game.
     */
    private JSONObject entrances() throws JSONException {
        JSONArray list = new JSONArray();
        for (Object[] game : GAMES) {
            list.put(entrance(BLINKED, game[0], game[1]));
        }
        JSONObject music = entrance(MUSIC_GAME[0], MUSIC_GAME[0], MUSIC_GAME[1]);
        music.getJSONObject("game_extra").put("music_effect_id", MUSIC_GAME[2]);
        list.put(music);
        JSONObject mini = entrance(MINI_GAME[0], MINI_GAME[2], MINI_GAME[1]);
        mini.getJSONObject("game_extra").put("schema", MINI_GAME[3]);
        list.put(mini);
        return new JSONObject().put("status_code", 0).put("data", new JSONObject().put("data", list));
    }

    private static JSONObject entrance(Object kind, Object gameId, Object name) throws JSONException {
        return new JSONObject().put("interact_id", kind).put("name", name)
                .put("supportive_entrance", new JSONArray().put(1))
                .put("game_extra", new JSONObject().put("game_id", gameId));
    }

    private synchronized JSONObject invite(Map<String, String> p) throws JSONException {
        long toUserId = longParam(p, "user_id");
        for (Invite waiting : byRoom.values()) {
            if (waiting.toUserId == toUserId && waiting.reply == 0) {
                return OpenPlatformServer.status(BUSY, new JSONObject().put("prompts", "The anchor has another invite"));
            }
        }
        Invite invite = receive(longParam(p, "room_id"), 0, toUserId,
                longParam(p, "game_id"));
        return OpenPlatformServer.status(0, new JSONObject().put("invite_info", new JSONObject().put("id", invite.id)));
    }

    private JSONObject cancel(Map<String, String> p) throws JSONException {
        Invite invite = byRoom.remove(longParam(p, "room_id"));
        if (invite == null) {
            return OpenPlatformServer.status(NO_INVITE, new JSONObject().put("prompts", "No invite to cancel"));
        }
        return OpenPlatformServer.status(0, new JSONObject().put("invite_info", new JSONObject().put("id", invite.id)));
    }

    private JSONObject reply(Map<String, String> p) throws JSONException {
        long fromUserId = longParam(p, "from_user_id");
        for (Invite invite : byRoom.values()) {
            if (invite.fromUserId == fromUserId && invite.reply == 0) {
                invite.reply = (int) longParam(p, "reply");
                return OpenPlatformServer.status(0, new JSONObject());
            }
        }
        return OpenPlatformServer.status(NO_INVITE, new JSONObject().put("prompts", "No invite to answer"));
    }
}
