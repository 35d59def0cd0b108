/*
 * Stand-in for the open platform's servers (sign-in and the light broadcast room API), which are
 * not rebuilt: a small HTTP server on 127.0.0.1 that does the endpoints' work in memory. It trades
 * auth codes for tokens, refreshes tokens until the refresh token expires, answers the signed-in
 * user's account, and creates, resumes and closes that user's rooms. It also answers the live SDK's
 * anchor requests, which go out without the open platform's token: the categories a broadcast may
 * be filed under are listed, a room is created with a title and category and is finished by its id,
 * and the KTV panel's songs are listed page by page or searched, each with its lyrics file and its
 * MIDI (one note at each lyrics line's start), and the lottery's create page is served.
 * For the live SDK's pages it answers a room by its id and
 * the feed of the rooms that are live: the signed-in user's own and those of two anchors who are
 * live on this machine from the start, and a search of them. start() points the settings douyin.webcast.host,
 * douyin.open.host and live.optimizer.host (system properties) at it.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class OpenPlatformServer {
    /** Error codes of the token answers. */
    public static final long CODE_INVALID = 10007;
    public static final long REFRESH_TOKEN_INVALID = 10008;
    public static final long REFRESH_TOKEN_EXPIRED = 10010;
    /** status_code of the room API: no valid access token, no such open room. */
    public static final long UNAUTHORIZED = 4019002;
    public static final long ROOM_NOT_FOUND = 4019003;

    private static OpenPlatformServer running;

    /** The link-mic and PK state of the rooms (another part of the live server). */
    public final LinkMicRooms linkMic = new LinkMicRooms();
    public final EffectPanels effects = new EffectPanels();
    /** The official rooms' lucky boxes. */
    public final LuckyBoxes luckyBoxes = new LuckyBoxes();
    /** The viewer's daily welfare red packet, opened by watching. */
    public final WelfareTimings welfare = new WelfareTimings();
    public final RoomBanners roomBanners = new RoomBanners();
    public final EndPageBanners endPageBanners = new EndPageBanners();
    /** The anchors' fans clubs. */
    public final FansClubs fansClubs = new FansClubs();
    /** The rooms' decorations and the audit of their texts. */
    public final Decorations decorations = new Decorations();
    /** The rooms' audio comment settings. */
    public final AudioChatConfigs audioChatConfigs = new AudioChatConfigs();
    /** The promotion of the rooms' PKs. */
    public final PkPromotions pkPromotions = new PkPromotions();
    /** The covers the anchors took from the ones picked out of their lives. */
    public final AutoCovers autoCovers = new AutoCovers();
    /** The anchor's blocked words. */
    public final BlockWords blockWords = new BlockWords();
    public final Coupons coupons = new Coupons();
    public final Follows follows = new Follows();
    /** The anchors' room admins. */
    public final AdminLists adminLists = new AdminLists();
    public final AnchorRivals anchorRivals = new AnchorRivals();
    public final LinkerRanks linkerRanks = new LinkerRanks();
    /** The rooms' VIP users. */
    public final VipRanks vipRanks = new VipRanks();
    /** The rooms' rank lists (viewers, hourly and other ranks). */
    public final RoomRanks roomRanks = new RoomRanks();
    /** The host's promotion entries of the anchors' rooms. */
    public final DouPlusEntries douPlus = new DouPlusEntries();
    /** The anchors' interactive-game invites. */
    public final GameInvites gameInvites = new GameInvites();
    /** The anchors' invites of viewers to their game. */
    public final WGameXInvites wgameXInvites = new WGameXInvites();
    /** The video talk's emoji panels and its guests' silence switches. */
    public final TalkEmojis talkEmojis = new TalkEmojis();
    /** The official mic rooms' programmes. */
    public final MicRoomShows micRoomShows = new MicRoomShows();
    public final AudienceBacktracks audienceBacktracks = new AudienceBacktracks();
    /** The anchors' forenotices. */
    public final Forenotices forenotices = new Forenotices();
    /** What the anchor may do in the room it starts. */
    public final AnchorPermissions anchorPermissions = new AnchorPermissions(forenotices);
    /** The anchor's application to stream from a program of its computer. */
    public final ThirdPartyStreams thirdPartyStreams = new ThirdPartyStreams();
    /** The anchors' message filters. */
    public final MsgFilters msgFilters = new MsgFilters();
    /** The live optimizer SDK's DNS answers. */
    public final LiveDns liveDns = new LiveDns();
    /** The portals' lucky money. */
    public final Portals portals = new Portals();

    private final HttpServer server;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    /** The account signed in on this machine. */
    private final String openId;
    private final String nickname = "Local user";
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, Grant> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private volatile long accessLifetimeSeconds = 7200;
    private volatile long refreshLifetimeSeconds = 30L * 24 * 3600;
    /** The live SDK's gift and wallet endpoints. */
    private final GiftWallet giftWallet;
    /** The pictures the pages uploaded. */
    public final ImageUploads imageUploads = new ImageUploads();

    private static class Grant {
        final String clientKey;
        final String openId;
        final String scope;
        final long expireAt;
        final String refreshToken;

        Grant(String clientKey, String openId, String scope, long expireAt, String refreshToken) {
            this.clientKey = clientKey;
            this.openId = openId;
            this.scope = scope;
            this.expireAt = expireAt;
            this.refreshToken = refreshToken;
        }

        boolean expired() {
            return System.currentTimeMillis() >= expireAt;
        }
    }

    private static class Room {
        final long roomId;
        final String openRoomId;
        final String openId;
        final String pushUrl;
        final long ownerId;
        final String ownerName;
        volatile boolean open = true;
        String title;
        long categoryId;
        volatile boolean locationShown;
        volatile long hashTagId;
        volatile String hashTagName;

        Room(long roomId, String openRoomId, String openId, String pushUrl, long ownerId, String ownerName, String title) {
            this.roomId = roomId;
            this.openRoomId = openRoomId;
            this.openId = openId;
            this.pushUrl = pushUrl;
            this.ownerId = ownerId;
            this.ownerName = ownerName;
            this.title = title;
        }
    }

    interface Endpoint {
        JSONObject answer(HttpExchange exchange, Map<String, String> params) throws JSONException;
    }

    /** Starts the server once per process (later calls answer the running one). */
    public static synchronized OpenPlatformServer start() {
        if (running == null) {
            try {
                running = new OpenPlatformServer();
            } catch (IOException e) {
                throw new IllegalStateException("local server did not start", e);
            }
        }
        System.setProperty("douyin.webcast.host", running.base);
        System.setProperty("douyin.open.host", running.base);
        System.setProperty("live.optimizer.host", running.base);
        return running;
    }

    private OpenPlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        openId = "_000" + hex(12);
        route("/webcast/openapi/oauth/", this::tradeCode);
        route("/oauth/refresh_token/", this::refresh);
        route("/webcast/openapi/user/me/", (ex, p) -> signedIn(ex, this::account));
        route("/webcast/openapi/lightweight_room/create/", (ex, p) -> signedIn(ex, openId -> createRoom(openId)));
        route("/webcast/openapi/lightweight_room/close/", (ex, p) -> signedIn(ex, openId -> closeRoom(openId, p.get("open_room_id"))));
        route("/webcast/openapi/room/continue/", (ex, p) -> signedIn(ex, this::openRoom));
        route("/webcast/room/category/all/", (ex, p) -> categories());
        route("/webcast/interact/ktv/recommend_list/", (ex, p) -> ktvSongs("", intParam(p, "round") * KTV_PAGE, KTV_PAGE));
        route("/webcast/interact/ktv/search_song/", (ex, p) -> ktvSongs(p.getOrDefault("query", ""),
                intParam(p, "page") * intParam(p, "count"), intParam(p, "count")));
        server.createContext("/ktv/midi/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/ktv/midi/".length());
            int index = name.endsWith(".mid") ? Integer.parseInt(name.substring(0, name.length() - 4)) - 1 : -1;
            byte[] out = index >= 0 && index < KTV_SONGS.length ? ktvMidi(KTV_SONGS[index][2]) : new byte[0];
            exchange.sendResponseHeaders(out.length == 0 ? 404 : 200, out.length == 0 ? -1 : out.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(out);
            }
        });
        server.createContext("/ktv/lyrics/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/ktv/lyrics/".length());
            int index = name.endsWith(".lrc") ? Integer.parseInt(name.substring(0, name.length() - 4)) - 1 : -1;
            byte[] out = index >= 0 && index < KTV_SONGS.length ? KTV_SONGS[index][2].getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.sendResponseHeaders(out.length == 0 ? 404 : 200, out.length == 0 ? -1 : out.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(out);
            }
        });
        // the anchor's lottery create page, which the anchors' settings name (live_lottery_anchor_create_page): a plain page
        server.createContext("/falcon/live/lottery/create", exchange -> {
            byte[] out = "<html><body><h1>Create a lottery</h1></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(out);
            }
        });
        route("/webcast/room/create/", (ex, p) -> anchorCreateRoom(p));
        route("/webcast/room/finish/", (ex, p) -> anchorFinishRoom(p.get("room_id")));
        // the anchor's live data (its model has no fields yet: an empty one)
        route("/webcast/room/anchor/live_data/", (ex, p) -> new JSONObject().put("status_code", 0).put("data", new JSONObject()));
        route("/webcast/room/location/update/", (ex, p) -> anchorShowLocation(p.get("room_id")));
        route("/webcast/room/hashtag/update/", (ex, p) -> anchorFileUnderHashTag(p.get("room_id"), p.get("hashtag_id"), p.get("hashtag_name")));
        linkMic.register(this);
        effects.register(this);
        anchorRivals.register(this);
        new RoomShares().register(this);
        luckyBoxes.register(this);
        new LuckyBoxSends().register(this);
        welfare.register(this);
        gameInvites.register(this);
        forenotices.register(this);
        anchorPermissions.register(this);
        thirdPartyStreams.register(this);
        msgFilters.register(this);
        wgameXInvites.register(this);
        talkEmojis.register(this);
        micRoomShows.register(this);
        audienceBacktracks.register(this);
        server.createContext("/music_game/audio/", gameInvites::audio);
        server.createContext("/webcast/upload/image/", imageUploads::upload);
        roomBanners.register(this);
        endPageBanners.register(this);
        fansClubs.register(this);
        decorations.register(this);
        audioChatConfigs.register(this);
        pkPromotions.register(this);
        autoCovers.register(this);
        blockWords.register(this);
        coupons.register(this);
        liveDns.register(this);
        portals.register(this);
        follows.register(this);
        adminLists.register(this);
        linkerRanks.register(this);
        vipRanks.register(this);
        roomRanks.register(this);
        giftWallet = new GiftWallet(server);
        route("/webcast/room/info/", (ex, p) -> roomInfo(p.get("room_id")));
        route("/webcast/room/user_room/", (ex, p) -> userRoom(p.get("user_id")));
        // a viewer enters a room: the room and the server's time (extra.now, in milliseconds)
        route("/webcast/room/enter/", (ex, p) -> roomInfo(p.get("room_id")).put("extra", new JSONObject().put("now", System.currentTimeMillis())));
        // the main live tab's feed (req_from "live") knows its viewer ("" for a guest): see feed
        route("/webcast/feed/", (ex, p) -> feed(null, "live".equals(p.get("req_from")) ? p.getOrDefault("sec_user_id", "") : null));
        new FeedTabs().register(this);
        new Appointments().register(this);
        new Certifications().register(this);
        new AuthorizeGuides().register(this);
        douPlus.register(this);
        route("/webcast/search/", (ex, p) -> feed(String.valueOf(p.get("keyword")), null));
        route("/webcast/search/sug/", (ex, p) -> suggestions(String.valueOf(p.get("keyword"))));
        route("/webcast/d/recommend_live/", (ex, p) -> recommendLive());
        for (int anchor = 1; anchor <= 2; anchor++) {
            long roomId = 6_900_000_000_000_000_000L + anchor;
            rooms.put("local-anchor-" + anchor, new Room(roomId, "local-anchor-" + anchor, "_anchor" + anchor,
                    "rtmp://127.0.0.1:1935/live/anchor" + anchor, 1000L + anchor, "Local anchor " + anchor, "Evening show " + anchor));
        }
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "local-open-platform");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public String getBaseUrl() {
        return base;
    }

    public GiftWallet getGiftWallet() {
        return giftWallet;
    }

    public String getOpenId() {
        return openId;
    }

    /** How long new refresh tokens stay valid (0: they are expired at once). */
    public void setRefreshLifetimeSeconds(long seconds) {
        refreshLifetimeSeconds = seconds;
    }

    /** The user agrees to sign in to clientKey's app: a code that may be traded once. */
    public String issueCode(String clientKey, String scope) {
        String code = hex(16);
        codes.put(code, new Grant(clientKey, openId, scope, System.currentTimeMillis() + 600_000, null));
        return code;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    void route(String path, Endpoint endpoint) {
        server.createContext(path, exchange -> {
            byte[] out;
            try {
                Map<String, String> params = params(exchange);
                out = endpoint.answer(exchange, params).toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException | RuntimeException e) {
                e.printStackTrace();
                out = "{}".getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(out);
            }
        });
    }

    /** The query's parameters and, for a POST, the form body's. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // sign-in

    private JSONObject tradeCode(HttpExchange exchange, Map<String, String> p) throws JSONException {
        Grant grant = "authorization_code".equals(p.get("grant_type")) ? codes.remove(String.valueOf(p.get("code"))) : null;
        if (grant == null || grant.expired() || !grant.clientKey.equals(p.get("client_key"))) {
            return tokenAnswer(new JSONObject().put("error_code", CODE_INVALID).put("description", "invalid code"));
        }
        return tokenAnswer(newTokens(grant.clientKey, grant.openId, grant.scope, null));
    }

    private JSONObject refresh(HttpExchange exchange, Map<String, String> p) throws JSONException {
        Grant grant = "refresh_token".equals(p.get("grant_type")) ? refreshTokens.get(String.valueOf(p.get("refresh_token"))) : null;
        if (grant == null || !grant.clientKey.equals(p.get("client_key"))) {
            return tokenAnswer(new JSONObject().put("error_code", REFRESH_TOKEN_INVALID).put("description", "invalid refresh token"));
        }
        if (grant.expired()) {
            refreshTokens.remove(p.get("refresh_token"));
            return tokenAnswer(new JSONObject().put("error_code", REFRESH_TOKEN_EXPIRED).put("description", "refresh token expired"));
        }
        // the access tokens given for this refresh token end; the refresh token stays
        accessTokens.values().removeIf(t -> p.get("refresh_token").equals(t.refreshToken));
        return tokenAnswer(newTokens(grant.clientKey, grant.openId, grant.scope, grant));
    }

    private JSONObject newTokens(String clientKey, String openId, String scope, Grant refresh) throws JSONException {
        long now = System.currentTimeMillis();
        if (refresh == null) {
            refresh = new Grant(clientKey, openId, scope, now + refreshLifetimeSeconds * 1000, hex(20));
            refreshTokens.put(refresh.refreshToken, refresh);
        }
        String accessToken = hex(20);
        accessTokens.put(accessToken, new Grant(clientKey, openId, scope, now + accessLifetimeSeconds * 1000, refresh.refreshToken));
        return new JSONObject().put("error_code", 0).put("access_token", accessToken).put("open_id", openId)
                .put("scope", scope).put("expires_in", accessLifetimeSeconds)
                .put("refresh_token", refresh.refreshToken)
                .put("refresh_expires_in", Math.max(0, (refresh.expireAt - now) / 1000));
    }

    /** The token answer travels as a JSON string in "data". */
    private static JSONObject tokenAnswer(JSONObject token) throws JSONException {
        return new JSONObject().put("data", token.toString());
    }

    // the room API: a valid access token of the user named in the openid header

    private interface UserCall {
        JSONObject answer(String openId) throws JSONException;
    }

    private JSONObject signedIn(HttpExchange exchange, UserCall call) throws JSONException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Grant grant = authorization != null && authorization.startsWith("Bearer ")
                ? accessTokens.get(authorization.substring("Bearer ".length())) : null;
        if (grant == null || grant.expired() || !grant.openId.equals(exchange.getRequestHeaders().getFirst("openid"))) {
            return status(UNAUTHORIZED, new JSONObject().put("prompts", "unauthorized"));
        }
        return call.answer(grant.openId);
    }

    static JSONObject status(long code, JSONObject data) throws JSONException {
        return new JSONObject().put("status_code", code).put("data", data);
    }

    private JSONObject account(String openId) throws JSONException {
        JSONObject data = new JSONObject().put("prompts", "").put("nickname", nickname);
        for (String size : new String[] {"thumb", "medium", "large"}) {
            data.put("avatar_" + size, new JSONObject().put("url_list",
                    new JSONArray().put(base + "/avatar/" + openId + "/" + size + ".png")));
        }
        return status(0, data);
    }

    /** A user has one open room: a new one closes the one before. */
    private JSONObject createRoom(String openId) throws JSONException {
        Room old = openRoomOf(openId);
        if (old != null) {
            old.open = false;
        }
        long roomId = 7_000_000_000_000_000_000L + (random.nextLong() & Long.MAX_VALUE) % 1_000_000_000_000_000_000L;
        Room room = new Room(roomId, hex(10), openId, "rtmp://127.0.0.1:1935/live/" + hex(8), 1L, nickname, nickname + "'s room");
        rooms.put(room.openRoomId, room);
        String funcSwitch = new JSONObject().put("minimize", true).put("more", true).toString();
        return status(0, new JSONObject().put("prompts", "").put("open_room_id", room.openRoomId)
                .put("room_id", room.roomId).put("rtmp_push_url", room.pushUrl)
                .put("create_extra", new JSONObject().put("func_switch", funcSwitch).toString()));
    }

    private JSONObject closeRoom(String openId, String openRoomId) throws JSONException {
        Room room = openRoomId == null ? null : rooms.get(openRoomId);
        if (room == null || !room.open || !room.openId.equals(openId)) {
            return status(ROOM_NOT_FOUND, new JSONObject().put("prompts", "no such open room"));
        }
        room.open = false;
        return status(0, new JSONObject().put("prompts", ""));
    }

    /** The user's open room to go on with; id 0 when there is none. */
    private JSONObject openRoom(String openId) throws JSONException {
        Room room = openRoomOf(openId);
        JSONObject data = new JSONObject().put("id", room == null ? 0 : room.roomId);
        if (room != null) {
            data.put("stream_url", new JSONObject().put("rtmp_push_url", room.pushUrl));
        }
        return status(0, data);
    }

    // the live SDK's rooms and feed

    /** A room as the live SDK reads it: its id, title, owner, audience and stream, 2 while it is live. */
    private JSONObject roomJson(Room room) throws JSONException {
        String avatar = base + "/avatar/" + room.openId + "/thumb.png";
        return new JSONObject().put("id", room.roomId).put("id_str", String.valueOf(room.roomId))
                .put("request_id", "local-" + room.roomId)
                .put("status", room.open ? 2 : 4).put("title", room.title).put("user_count", room.open ? 12 : 0)
                .put("owner_user_id", room.ownerId)
                .put("owner", new JSONObject().put("id", room.ownerId).put("id_str", String.valueOf(room.ownerId))
                        .put("nickname", room.ownerName).put("follow_info", new JSONObject().put("follow_status", 0))
                        .put("avatar_thumb", new JSONObject().put("url_list", new JSONArray().put(avatar))))
                .put("cover", new JSONObject().put("url_list", new JSONArray().put(base + "/cover/" + room.roomId + ".png")))
                .put("stream_url", new JSONObject().put("rtmp_pull_url", room.pushUrl));
    }

    /** The open room of the anchor {@code userId}. */
    private JSONObject userRoom(String userId) throws JSONException {
        for (Room room : rooms.values()) {
            if (room.open && String.valueOf(room.ownerId).equals(userId)) {
                return status(0, roomJson(room));
            }
        }
        return status(ROOM_NOT_FOUND, new JSONObject().put("prompts", "the user is not live"));
    }

    private JSONObject roomInfo(String roomId) throws JSONException {
        for (Room room : rooms.values()) {
            if (String.valueOf(room.roomId).equals(roomId)) {
                return status(0, roomJson(room));
            }
        }
        return status(ROOM_NOT_FOUND, new JSONObject().put("prompts", "no such room"));
    }

    /**
     * The rooms live now, newest first, each a feed item of type 1 (a room); with a keyword, those
     * whose title or anchor's name holds it (the live search). For a viewer of the main live tab, a
     * room whose anchor the viewer follows is a large preview card (type 5).
     */
    private JSONObject feed(String keyword, String viewer) throws JSONException {
        JSONArray items = new JSONArray();
        String word = keyword == null ? null : keyword.toLowerCase(java.util.Locale.ROOT);
        rooms.values().stream().filter(room -> room.open)
                .filter(room -> word == null || room.title.toLowerCase(java.util.Locale.ROOT).contains(word)
                        || room.ownerName.toLowerCase(java.util.Locale.ROOT).contains(word))
                .sorted((a, b) -> Long.compare(b.roomId, a.roomId))
                .forEach(room -> {
                    try {
                        int type = viewer != null && follows.follows(viewer, room.ownerId) ? 5 : 1;
                        items.put(new JSONObject().put("type", type).put("rid", "local-" + room.roomId).put("data", roomJson(room)));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                });
        return new JSONObject().put("status_code", 0).put("data", items)
                .put("extra", new JSONObject().put("has_more", false).put("total", items.length()));
    }

    /** The live search's suggestions: the titles and anchors' names of the open rooms that hold the keyword. */
    private JSONObject suggestions(String keyword) throws JSONException {
        String word = keyword.toLowerCase(java.util.Locale.ROOT);
        JSONArray words = new JSONArray();
        rooms.values().stream().filter(room -> room.open).sorted((a, b) -> Long.compare(b.roomId, a.roomId))
                .flatMap(room -> java.util.stream.Stream.of(room.title, room.ownerName))
                .filter(text -> text != null && text.toLowerCase(java.util.Locale.ROOT).contains(word)).distinct()
                .forEach(text -> words.put(new JSONObject(java.util.Collections.singletonMap("content", text))));
        return new JSONObject().put("status_code", 0).put("sug_list", words);
    }

    /** The rooms live now as a list of rooms (the official room's activity feed), with its request's ids. */
    private JSONObject recommendLive() throws JSONException {
        JSONArray items = feed(null, null).getJSONArray("data");
        JSONArray rooms = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            rooms.put(items.getJSONObject(i).getJSONObject("data"));
        }
        return status(0, null).put("data", rooms).put("extra", new JSONObject().put("req_id", "local-recommend")
                .put("log_pb", new JSONObject().put("impr_id", "local-recommend")));
    }

    private Room openRoomOf(String openId) {
        for (Room room : rooms.values()) {
            if (room.open && room.openId.equals(openId)) {
                return room;
            }
        }
        return null;
    }

    // the live SDK's anchor requests: the local user's rooms

    /** The categories this server files broadcasts under: groups, each with the ones to choose. */
    private static final String[][] CATEGORIES = {
            {"Chat", "Daily life", "Pets", "Cooking"},
            {"Music", "Singing", "Instruments"},
            {"Learning", "Languages", "Science"},
    };

    private JSONObject categories() throws JSONException {
        JSONArray groups = new JSONArray();
        long id = 100;
        for (String[] group : CATEGORIES) {
            JSONArray subs = new JSONArray();
            for (int i = 1; i < group.length; i++) {
                subs.put(new JSONObject().put("id", id + i).put("title", group[i]).put("can_choose", true));
            }
            groups.put(new JSONObject().put("id", id).put("title", group[0]).put("sub_categories", subs));
            id += 100;
        }
        return new JSONObject().put("status_code", 0).put("data", groups);
    }

    /** The KTV songs this server offers: file name, singer, lyrics (.lrc). */
    private static final String[][] KTV_SONGS = {
            {"morning_light.mp3", "Local band", "[00:01.00]Wake up to the morning light\n[00:05.00]Sing along with me\n"},
            {"river_song.mp3", "Local band", "[00:02.00]Down by the river\n[00:06.00]We sing all day\n"},
            {"night_train.mp3", "Local singer", "[00:01.50]The night train is leaving\n[00:04.50]Wave me goodbye\n"},
    };
    private static final int KTV_PAGE = 2;

    /**
     * A song's MIDI (one track, a tick a millisecond): a note of a second at each lyrics line's start,
     * the first line's note 60 and each next line's four higher.
     */
    static byte[] ktvMidi(String lyrics) {
        java.io.ByteArrayOutputStream track = new java.io.ByteArrayOutputStream();
        java.util.regex.Matcher line = java.util.regex.Pattern.compile("\\[(\\d+):(\\d+)\\.(\\d+)]").matcher(lyrics);
        long last = 0;
        for (int note = 60; line.find(); note += 4) {
            long start = Long.parseLong(line.group(1)) * 60000 + Long.parseLong(line.group(2)) * 1000 + Long.parseLong(line.group(3)) * 10;
            writeVarLen(track, start - last);
            track.write(new byte[]{(byte) 0x90, (byte) note, 100}, 0, 3);
            writeVarLen(track, 1000);
            track.write(new byte[]{(byte) 0x80, (byte) note, 0}, 0, 3);
            last = start + 1000;
        }
        track.write(new byte[]{0, (byte) 0xFF, 0x2F, 0}, 0, 4);
        java.nio.ByteBuffer midi = java.nio.ByteBuffer.allocate(22 + track.size());
        // format 0, one track, 500 ticks a quarter note at the default 120 beats a minute
        midi.put("MThd".getBytes(StandardCharsets.US_ASCII)).putInt(6).putShort((short) 0).putShort((short) 1).putShort((short) 500);
        midi.put("MTrk".getBytes(StandardCharsets.US_ASCII)).putInt(track.size()).put(track.toByteArray());
        return midi.array();
    }

    private static void writeVarLen(java.io.ByteArrayOutputStream out, long value) {
        int shift = 28;
        while (shift > 0 && (value >> shift) == 0) {
            shift -= 7;
        }
        for (; shift > 0; shift -= 7) {
            out.write((int) (0x80 | ((value >> shift) & 0x7F)));
        }
        out.write((int) (value & 0x7F));
    }

    private static int intParam(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** The songs whose file name has query in it, from start on, count of them at most. */
    private JSONObject ktvSongs(String query, int start, int count) throws JSONException {
        JSONArray songs = new JSONArray();
        int matched = 0;
        boolean more = false;
        for (int i = 0; i < KTV_SONGS.length; i++) {
            if (!KTV_SONGS[i][0].contains(query)) {
                continue;
            }
            if (matched >= start && songs.length() < count) {
                String title = KTV_SONGS[i][0].substring(0, KTV_SONGS[i][0].indexOf('.')).replace('_', ' ');
                songs.put(new JSONObject().put("id", i + 1).put("song_id", i + 1).put("musicId", 500 + i + 1).put("fileName", KTV_SONGS[i][0])
                        .put("song_name", title).put("author_name", KTV_SONGS[i][1]).put("duration", 30)
                        .put("url", base + "/ktv/audio/" + (i + 1) + ".mp3").put("type", 2)
                        .put("urls", new JSONArray().put(base + "/ktv/lyrics/" + (i + 1) + ".lrc"))
                        .put("path", base + "/ktv/midi/" + (i + 1) + ".mid"));
            } else if (matched >= start + count) {
                more = true;
            }
            matched++;
        }
        return new JSONObject().put("status_code", 0).put("data", new JSONObject().put("name", "Popular")
                .put("songs", songs).put("has_more", more));
    }

    /** The title and category of the room with this live SDK id ("" and 0 when there is none). */
    public String roomTitle(long roomId) {
        for (Room room : rooms.values()) {
            if (room.roomId == roomId) {
                return room.title;
            }
        }
        return "";
    }

    public long roomCategory(long roomId) {
        for (Room room : rooms.values()) {
            if (room.roomId == roomId) {
                return room.categoryId;
            }
        }
        return 0;
    }

    private JSONObject anchorCreateRoom(Map<String, String> p) throws JSONException {
        JSONObject created = createRoom(openId).getJSONObject("data");
        Room room = rooms.get(created.getString("open_room_id"));
        room.title = p.containsKey("title") ? p.get("title") : "";
        room.categoryId = p.containsKey("category_id") ? Long.parseLong(p.get("category_id")) : 0;
        // the anchor's own answer carries the push url; live mode 2 streams from the anchor's streaming app
        JSONObject json = roomJson(room);
        json.getJSONObject("stream_url").put("rtmp_push_url", room.pushUrl);
        return status(0, json.put("live_type_third_party", "2".equals(p.get("live_mode"))));
    }

    private JSONObject anchorFinishRoom(String roomId) throws JSONException {
        for (Room room : rooms.values()) {
            if (String.valueOf(room.roomId).equals(roomId) && room.open) {
                room.open = false;
                return status(0, roomJson(room));
            }
        }
        return status(ROOM_NOT_FOUND, new JSONObject().put("prompts", "no such open room"));
    }

    /** The anchor shows the room's location (the location guide's request): kept on its open room. */
    private JSONObject anchorShowLocation(String roomId) throws JSONException {
        for (Room room : rooms.values()) {
            if (String.valueOf(room.roomId).equals(roomId) && room.open) {
                room.locationShown = true;
                return new JSONObject().put("status_code", 0);
            }
        }
        return status(ROOM_NOT_FOUND, new JSONObject().put("prompts", "no such open room"));
    }

    /** The anchor files its open room under a hashtag: answered with the room's hashtag. */
    private JSONObject anchorFileUnderHashTag(String roomId, String hashTagId, String name) throws JSONException {
        long id = Long.parseLong(hashTagId);
        for (Room room : rooms.values()) {
            if (String.valueOf(room.roomId).equals(roomId) && room.open) {
                room.hashTagId = id;
                room.hashTagName = name == null ? "" : name;
                return status(0, new JSONObject().put("id", room.hashTagId).put("name", room.hashTagName));
            }
        }
        return status(ROOM_NOT_FOUND, new JSONObject().put("prompts", "no such open room"));
    }

    /** The hashtag (its name) that the room with this live SDK id is filed under; none as null. */
    public String hashTagOf(long roomId) {
        for (Room room : rooms.values()) {
            if (room.roomId == roomId && room.hashTagId > 0) {
                return room.hashTagName;
            }
        }
        return null;
    }

    /** Whether the anchor of the room with this live SDK id showed its location. */
    public boolean isLocationShown(long roomId) {
        for (Room room : rooms.values()) {
            if (room.roomId == roomId) {
                return room.locationShown;
            }
        }
        return false;
    }

    /** Whether the room with this live SDK id is still on. */
    public boolean isRoomOpen(long roomId) {
        for (Room room : rooms.values()) {
            if (room.roomId == roomId) {
                return room.open;
            }
        }
        return false;
    }
}
