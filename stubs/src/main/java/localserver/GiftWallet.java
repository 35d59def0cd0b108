/*
 * Part of the local server stand-in (see OpenPlatformServer): the live SDK's gift and wallet
 * endpoints, answered from this server's own state: the room gift list, the diamond packages on
 * sale, and the user's diamond balance, which starts at 0 (no diamonds are had unpaid), is raised only by a paid
 * order or an exchange of live income, and lowers with each sent gift. A gift that costs more than the
 * balance is refused, and so is the airdrop gift in a room whose airdrop is closed (a room's airdrop play config is answered as it was put up, and a viewer's consent to be named by the airdrop is kept per room); the wallet also lists the user's income and its other entries, and the banners put up on its page; a sent gift raises the viewer's honor, which the send answer names. A purchase is only ordered here: taking the payment is the pay SDK's, which is
 * not rebuilt, so an order is paid only on the pay service's notice (paidOrders), which no part of the
 * program gives, only tests (nor is a withdrawal paid out; the income only drops); the order's state is
 * answered (status 0 paid, 1 not). Live
 * income also buys diamonds (the exchange), and each package lists its pay channels. The viewer's props are
 * listed and sent (each send lowers the count owned; more than that is refused). Also the koi draw's status that the room's koi entrance shows.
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class GiftWallet {
    /** status_code of a send the balance does not cover. */
    public static final long BALANCE_NOT_ENOUGH = 40001;
    /** status_code of an unknown gift. */
    public static final long GIFT_NOT_FOUND = 40002;
    /** status_code of an exchange that the live income does not cover. */
    public static final long INCOME_NOT_ENOUGH = 40003;
    /** status_code of an airdrop gift sent in a room whose airdrop is closed. */
    public static final long AIRDROP_CLOSED = 4014014;
    /** The airdrop gift (its airdrop_info names its kind): taken only while the room's airdrop is open. */
    static final long AIRDROP_GIFT = 1L;
    /** The rooms whose airdrop is closed. */
    private final java.util.Set<Long> closedAirdrops = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** status_code of the airdrop config asked for in a room with no airdrop play. */
    public static final long AIRDROP_NO_PLAY = 4014016;
    /** The rooms' airdrop play configs (an AirDropGiftConfig in JSON), which the config request answers. */
    private final Map<Long, String> airdropConfigs = new java.util.concurrent.ConcurrentHashMap<>();
    /** The rooms where the viewer agreed that the airdrop names them. */
    private final java.util.Set<Long> airdropAuthorized = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** status_code of a consent the server does not take. */
    public static final long AIRDROP_CONSENT_REFUSED = 4014017;
    /** The rooms whose airdrop takes no consent. */
    private final java.util.Set<Long> airdropConsentRefused = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private final AtomicLong balance = new AtomicLong();
    private final AtomicLong logIds = new AtomicLong(1);
    /** the diamonds each receiver (to_user_id) got from sent gifts */
    private final Map<Long, Long> received = new java.util.concurrent.ConcurrentHashMap<>();
    /** id, name, diamonds, type (1 normal, 2 special effect, 10 combo: sent again from its combo button for 3 s) */
    private final Object[][] gifts = {
            {1L, "Rose", 1, 1},
            {2L, "Heart", 10, 10},
            {3L, "Rocket", 1000, 2},
    };
    /** gifts put up beside the fixed ones, in the same rows */
    private final java.util.List<Object[]> extraGifts = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** status_code of a prop sent beyond the count owned. */
    public static final long PROP_NOT_ENOUGH = 40005;
    /** The prop the viewer owns (a light that sends the rose for free) and how many of it. */
    public static final long FAN_LIGHT = 101L;
    private final Map<Long, Integer> props = new java.util.concurrent.ConcurrentHashMap<>(Map.of(FAN_LIGHT, 3));
    /** Each prop's name and the row of the gift it sends. */
    private static final Map<Long, Object[]> PROP_KINDS = Map.of(FAN_LIGHT, new Object[]{"Fan light", 0});
    /** id, diamonds, price in cents */
    private final long[][] packages = {{11, 10, 100}, {12, 60, 600}, {13, 300, 3000}};

    private interface Endpoint {
        JSONObject answer(Map<String, String> params) throws JSONException;
    }

    GiftWallet(HttpServer server) {
        route(server, "/webcast/gift/list/", p -> giftList());
        route(server, "/webcast/gift/send/", this::send);
        // the user's XG coins: this server keeps one balance, so they are the diamonds
        route(server, "/webcast/gift/xg_coin/", p -> ok(balance.get()));
        route(server, "/webcast/gift/airdrop/config/", this::airdropConfig);
        route(server, "/webcast/gift/airdrop/authorize/", p -> {
            long roomId = Long.parseLong(p.getOrDefault("room_id", "0"));
            if (airdropConsentRefused.contains(roomId)) {
                return refused(AIRDROP_CONSENT_REFUSED, "Consent not taken");
            }
            airdropAuthorized.add(roomId);
            return ok(new JSONObject());
        });
        route(server, "/webcast/gift/prop/list/", p -> ok(new JSONObject().put("props", propList())));
        route(server, "/webcast/gift/send_prop/", this::sendProp);
        route(server, "/webcast/wallet_api/wallet_info/", p -> walletInfo());
        route(server, "/webcast/wallet_api/first_charge/", p -> firstCharge());
        route(server, "/webcast/wallet_api/diamond_list/", p -> diamondList());
        route(server, "/webcast/wallet_api/banner/", p -> ok(new JSONObject().put("banners", banners)));
        route(server, "/webcast/wallet_api/diamond_buy/", this::preOrder);
        route(server, "/webcast/wallet_api/order_status/", p -> ok(new JSONObject()
                .put("status", isPaid(p.getOrDefault("order_id", "")) ? 0 : 1)));
        route(server, "/webcast/wallet_api/pay_channels/", this::payChannels);
        route(server, "/webcast/wallet_api/exchange_list/", p -> exchangeList());
        route(server, "/webcast/wallet_api/exchange/", this::exchange);
        route(server, "/webcast/wallet_api/exchange_status/", this::exchangeStatus);
        route(server, "/webcast/wallet_api/withdraw/", this::withdraw);
        route(server, "/webcast/koi/status/", p -> ok(new JSONObject().put("cur_round_index", koiRound.get())
                .put("status", koiStatus.get())));
    }

    /**
     * The user's wallet: the diamond balance, the income (in cents) of each kind with its withdraw
     * limit, and the wallet's other entries (of the income and of the diamonds).
     */
    private JSONObject walletInfo() throws JSONException {
        JSONArray income = new JSONArray()
                .put(new JSONObject().put("name", "Live income").put("tag", "live_income").put("income", income("live_income"))
                        .put("withdraw_limit", 1000).put("link", "sslocal://webcast_wallet_withdraw?tag=live_income")
                        .put("bill_link", "https://wallet.test/bill/live_income"))
                .put(new JSONObject().put("name", "Activity rewards").put("tag", "activity_income").put("income", income("activity_income"))
                        .put("withdraw_limit", 1000).put("tips", "Rewards of this week's tasks")
                        .put("link", "sslocal://webcast_wallet_withdraw?tag=activity_income"));
        JSONArray others = new JSONArray()
                .put(new JSONObject().put("name", "Diamond exchange").put("tag", "exchange")
                        .put("link", "sslocal://webcast_wallet_exchange"));
        JSONArray diamondOthers = new JSONArray()
                .put(new JSONObject().put("name", "Diamond gifts").put("description", "Diamonds given to you")
                        .put("tag", "diamond_gift").put("link", "https://wallet.test/diamond_gift"))
                .put(new JSONObject().put("name", "Other ways to pay").put("description", "60 diamonds by a channel you pick")
                        .put("tag", "pay_channels").put("link", "sslocal://webcast_wallet_pay?diamond_id=12"));
        return ok(new JSONObject().put("diamond_cnt", balance.get()).put("total_money", income("live_income") + income("activity_income"))
                .put("diamond_tips", "Diamonds never expire")
                .put("income_cells", income).put("income_other_cells", others).put("diamond_other_cells", diamondOthers)
                // the change the pay account holds (in cents) and the pay pages of the change
                .put("caijing_account_opened", true).put("caijing_money", change.get())
                .put("caijing_money_link", "https://wallet.test/change/withdraw")
                .put("caijing_recharge_money_link", "https://wallet.test/change/recharge")
                .put("caijing_money_order_list_link", "https://wallet.test/change/orders"));
    }

    /** The user's income of each kind, in cents. */
    private final Map<String, AtomicLong> incomes = new java.util.concurrent.ConcurrentHashMap<>(Map.of(
            "live_income", new AtomicLong(12345), "activity_income", new AtomicLong(50)));

    public void setIncome(String tag, long cents) {
        incomes.get(tag).set(cents);
    }

    public long income(String tag) {
        AtomicLong income = incomes.get(tag);
        return income != null ? income.get() : 0;
    }

    /** The packages that live income buys: id, diamonds, exchange price in cents. */
    private final long[][] exchanges = {{21, 10, 100}, {22, 100, 1000}};
    /** The exchange orders made, by id, with their state (0 done). */
    private final Map<String, Integer> exchangeOrders = new java.util.concurrent.ConcurrentHashMap<>();

    private JSONObject exchangeList() throws JSONException {
        JSONArray list = new JSONArray();
        for (long[] e : exchanges) {
            list.put(new JSONObject().put("id", e[0]).put("diamond_count", e[1]).put("exchange_price", e[2])
                    .put("describe", e[1] + " diamonds"));
        }
        return new JSONObject().put("status_code", 0).put("data", list);
    }

    /** Live income buys the package's diamonds, when it covers the exchange price. */
    private JSONObject exchange(Map<String, String> p) throws JSONException {
        long id = Long.parseLong(p.getOrDefault("diamond_id", "0"));
        for (long[] e : exchanges) {
            if (e[0] != id) {
                continue;
            }
            AtomicLong income = incomes.get("live_income");
            long left = income.get();
            if (e[2] > left || !income.compareAndSet(left, left - e[2])) {
                return refused(INCOME_NOT_ENOUGH, "not enough income");
            }
            balance.addAndGet(e[1]);
            String orderId = "exchange-" + logIds.getAndIncrement();
            exchangeOrders.put(orderId, 0);
            return ok(new JSONObject().put("order_id", orderId));
        }
        return refused(GIFT_NOT_FOUND, "no such package");
    }

    private JSONObject exchangeStatus(Map<String, String> p) throws JSONException {
        Integer status = exchangeOrders.get(p.getOrDefault("order_id", ""));
        return status != null ? ok(new JSONObject().put("Status", status)) : refused(GIFT_NOT_FOUND, "no such order");
    }

    /**
     * Takes an amount out of an income kind: status 0 when the kind holds it and it reaches the kind's
     * withdraw limit (10 yuan), else 1. Paying it out is the pay service's, which is not rebuilt.
     */
    private JSONObject withdraw(Map<String, String> p) throws JSONException {
        AtomicLong income = incomes.get(p.getOrDefault("tag", ""));
        long amount = Long.parseLong(p.getOrDefault("amount", "0"));
        long left = income != null ? income.get() : 0;
        boolean done = income != null && amount >= 1000 && amount <= left && income.compareAndSet(left, left - amount);
        return ok(new JSONObject().put("status", done ? 0 : 1));
    }

    /** The pay channels of a package: WeChat, Alipay (recommended) and a bank card, which is unavailable. */
    private JSONObject payChannels(Map<String, String> p) throws JSONException {
        long id = Long.parseLong(p.getOrDefault("diamond_id", "0"));
        for (long[] pkg : packages) {
            if (pkg[0] == id) {
                JSONArray list = new JSONArray()
                        .put(new JSONObject().put("channel", 1).put("tip", "WeChat Pay").put("available", true))
                        .put(new JSONObject().put("channel", 2).put("tip", "Alipay").put("available", true).put("recommended", true))
                        .put(new JSONObject().put("channel", 3).put("tip", "Bank card").put("available", false));
                return new JSONObject().put("status_code", 0).put("data", list);
            }
        }
        return refused(GIFT_NOT_FOUND, "no such package");
    }

    /** The viewer's change in cents (the pay account's cash, apart from the diamonds). */
    private final AtomicLong change = new AtomicLong(2350);

    public void setChange(long cents) {
        change.set(cents);
    }

    /** The koi draw: its round and status (0 not started, 1 drawing, 2 over), which the entrance shows. */
    private final AtomicLong koiRound = new AtomicLong(1);
    private final java.util.concurrent.atomic.AtomicInteger koiStatus = new java.util.concurrent.atomic.AtomicInteger();

    /** Closes (or opens again) a room's airdrop. */
    public void setAirdropClosed(long roomId, boolean closed) {
        if (closed) {
            closedAirdrops.add(roomId);
        } else {
            closedAirdrops.remove(roomId);
        }
    }

    public void setKoiStatus(int status) {
        koiStatus.set(status);
    }

    /** Whether the viewer has charged before (no order is ever paid here, so only a setter changes it). */
    private volatile boolean charged;

    /** The wallet page's banners, in the order they were put up. */
    private final JSONArray banners = new JSONArray();

    /** Puts up a banner on the wallet page: its picture, title and the page a tap opens. */
    public synchronized void putUpBanner(long id, String title, String imageUrl, String schemaUrl) throws JSONException {
        banners.put(new JSONObject().put("id", id).put("title", title).put("image_url", imageUrl).put("schema_url", schemaUrl));
    }

    /** Puts up a gift of another type (3: a red packet) at the end of the first page, beside the fixed ones. */
    public void putUpGift(long id, String name, int diamonds, int type) {
        extraGifts.add(new Object[]{id, name, diamonds, type});
    }

    /** Takes the gifts put up down. */
    public void takeDownGifts() {
        extraGifts.clear();
    }

    /** Takes the wallet page's banners down. */
    public synchronized void takeDownBanners() {
        while (banners.length() > 0) {
            banners.remove(0);
        }
    }

    public void setCharged(boolean charged) {
        this.charged = charged;
    }

    /** The orders made, by id, with the package each buys (paid ones are also in paidOrders). */
    private final Map<String, Long> unpaidOrders = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The orders whose payment the pay service told of. The pay service is not rebuilt and nothing in the program
     * tells of a payment: only a test puts an order here.
     */
    public final java.util.Set<String> paidOrders = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The orders whose package's diamonds were added. */
    private final java.util.Set<String> creditedOrders = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** Whether the order was paid; a paid order's package adds its diamonds once, as the server first sees it paid. */
    private boolean isPaid(String orderId) {
        Long packageId = unpaidOrders.get(orderId);
        if (packageId == null || !paidOrders.contains(orderId)) {
            return false;
        }
        if (creditedOrders.add(orderId)) {
            for (long[] pkg : packages) {
                if (pkg[0] == packageId) {
                    balance.addAndGet(pkg[1]);
                }
            }
        }
        return true;
    }

    /** How many orders were made. */
    public int getOrderCount() {
        return unpaidOrders.size();
    }

    public long getBalance() {
        return balance.get();
    }

    /** The diamonds that gifts sent to this user came to. */
    public long getReceived(long userId) {
        return received.getOrDefault(userId, 0L);
    }

    /** The viewer's honor: one point a diamond sent, a level every HONOR_LEVEL points. */
    static final long HONOR_LEVEL = 100;
    private final AtomicLong honorScore = new AtomicLong(150);

    public long getHonorScore() {
        return honorScore.get();
    }

    /** The send answer's display text: the sender (with the honor the gift raised) sent the gift, so many times. */
    private JSONObject senderText(long score, String gift, int count) throws JSONException {
        long level = score / HONOR_LEVEL + 1;
        JSONObject grade = new JSONObject().put("level", level).put("current_score", score)
                .put("this_grade_min_diamond", (level - 1) * HONOR_LEVEL).put("this_grade_max_diamond", level * HONOR_LEVEL)
                .put("grade_describe", "Honor level " + level);
        JSONObject piece = new JSONObject().put("type", 1)
                .put("user_value", new JSONObject().put("user", new JSONObject().put("pay_grade", grade)));
        return new JSONObject().put("key", "gift_sent").put("default_pattern", "{0:user} sent " + gift + " x" + count)
                .put("pieces", new JSONArray().put(piece));
    }

    private void route(HttpServer server, String path, Endpoint endpoint) {
        server.createContext(path, exchange -> {
            byte[] out;
            try {
                out = endpoint.answer(params(exchange)).toString().getBytes(StandardCharsets.UTF_8);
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

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String form;
        try (InputStream in = exchange.getRequestBody()) {
            form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String part : new String[] {query, form}) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            for (String pair : part.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("status_code", 0).put("data", data)
                .put("extra", new JSONObject().put("now", System.currentTimeMillis()).put("log_id", "local-" + logIds.getAndIncrement()));
    }

    private static JSONObject refused(long code, String prompts) throws JSONException {
        return new JSONObject().put("status_code", code).put("data", new JSONObject().put("prompts", prompts));
    }

    private JSONObject gift(Object[] g) throws JSONException {
        return new JSONObject().put("id", g[0]).put("name", g[1]).put("diamond_count", g[2]).put("type", g[3])
                .put("combo_duration", (int) g[3] == 10 ? 3 : 0).put("describe", "Send a " + g[1])
                .put("airdrop_info", (Long) g[0] == AIRDROP_GIFT ? "1" : null);
    }

    private JSONObject giftList() throws JSONException {
        JSONArray list = new JSONArray();
        for (Object[] g : gifts) {
            list.put(gift(g));
        }
        for (Object[] g : extraGifts) {
            list.put(gift(g));
        }
        JSONObject page = new JSONObject().put("page_type", 1).put("page_name", "Gifts").put("display", true).put("gifts", list);
        // a second tab: the popular gifts (the heart)
        JSONObject popular = new JSONObject().put("page_type", 2).put("page_name", "Popular").put("display", true)
                .put("gifts", new JSONArray().put(gift(gifts[1])));
        // a third: the viewer's props (the panel lists them from the prop list)
        JSONObject props = new JSONObject().put("page_type", 5).put("page_name", "Props").put("display", true).put("gifts", new JSONArray());
        return ok(new JSONObject().put("gifts", list).put("pages", new JSONArray().put(page).put(popular).put(props)));
    }

    private JSONObject airdropConfig(Map<String, String> p) throws JSONException {
        String config = airdropConfigs.get(Long.parseLong(p.getOrDefault("room_id", "0")));
        return config == null ? refused(AIRDROP_NO_PLAY, "No airdrop in this room")
                : ok(new JSONObject().put("game_id", 1).put("game_kind", Integer.parseInt(p.getOrDefault("play_kind", "0")))
                        .put("config_extra", config));
    }

    /** Puts up (or, with null, takes down) a room's airdrop play config. */
    public void setAirdropConfig(long roomId, String configJson) {
        if (configJson == null) {
            airdropConfigs.remove(roomId);
        } else {
            airdropConfigs.put(roomId, configJson);
        }
    }

    public void setAirdropConsentRefused(long roomId, boolean refused) {
        if (refused) {
            airdropConsentRefused.add(roomId);
        } else {
            airdropConsentRefused.remove(roomId);
        }
    }

    public boolean isAirdropAuthorized(long roomId) {
        return airdropAuthorized.contains(roomId);
    }

    private JSONObject send(Map<String, String> p) throws JSONException {
        long giftId = Long.parseLong(p.getOrDefault("gift_id", "0"));
        int count = Math.max(1, Integer.parseInt(p.getOrDefault("count", "1")));
        // the gifts it lists: its own and those put up
        java.util.List<Object[]> listed = new java.util.ArrayList<>(java.util.Arrays.asList(gifts));
        listed.addAll(extraGifts);
        for (Object[] g : listed) {
            if ((Long) g[0] != giftId) {
                continue;
            }
            if (giftId == AIRDROP_GIFT && closedAirdrops.contains(Long.parseLong(p.getOrDefault("room_id", "0")))) {
                return refused(AIRDROP_CLOSED, "The airdrop has ended");
            }
            long cost = (long) (Integer) g[2] * count;
            long left = balance.get();
            if (cost > left || !balance.compareAndSet(left, left - cost)) {
                return refused(BALANCE_NOT_ENOUGH, "not enough diamonds");
            }
            received.merge(Long.parseLong(p.getOrDefault("to_user_id", "0")), cost, Long::sum);
            return ok(new JSONObject().put("gift_id", giftId).put("repeat_count", count).put("group_count", count)
                    .put("msg_id", logIds.get()).put("display_text", senderText(honorScore.addAndGet(cost), (String) g[1], count)));
        }
        return refused(GIFT_NOT_FOUND, "no such gift");
    }

    public int getPropCount(long propId) {
        return props.getOrDefault(propId, 0);
    }

    public void setPropCount(long propId, int count) {
        props.put(propId, count);
    }

    private JSONArray propList() throws JSONException {
        JSONArray list = new JSONArray();
        for (Map.Entry<Long, Integer> prop : props.entrySet()) {
            Object[] kind = PROP_KINDS.get(prop.getKey());
            list.put(new JSONObject().put("id", prop.getKey()).put("name", kind[0]).put("count", prop.getValue())
                    .put("diamond", 0).put("gift", gift(gifts[(int) kind[1]])));
        }
        return list;
    }

    /** A prop sent: it costs no diamonds, but no more than the count owned goes out. */
    private JSONObject sendProp(Map<String, String> p) throws JSONException {
        long propId = Long.parseLong(p.getOrDefault("prop_id", "0"));
        int count = Math.max(1, Integer.parseInt(p.getOrDefault("count", "1")));
        Integer owned = props.get(propId);
        if (owned == null || owned < count || !props.replace(propId, owned, owned - count)) {
            return refused(PROP_NOT_ENOUGH, "not enough props");
        }
        return ok(new JSONObject().put("gift_id", gifts[(int) PROP_KINDS.get(propId)[1]][0]).put("repeat_count", count).put("group_count", count)
                .put("msg_id", logIds.get()).put("props", propList()));
    }

    /** The typed amounts that may be charged, in cents. */
    private static final long[] CUSTOM_TIER = {1000, 50000};

    private JSONObject preOrder(Map<String, String> p) throws JSONException {
        long packageId = Long.parseLong(p.getOrDefault("diamond_id", "0"));
        long customPrice = Long.parseLong(p.getOrDefault("custom_price", "0"));
        if (packageId == 0 && customPrice >= CUSTOM_TIER[0] && customPrice <= CUSTOM_TIER[1]) {
            String orderId = "order-" + logIds.getAndIncrement();
            unpaidOrders.put(orderId, 0L);
            return ok(new JSONObject().put("order_id", orderId).put("order_data", new JSONObject()
                    .put("out_order_no", orderId).put("custom_price", customPrice).toString()));
        }
        for (long[] pkg : packages) {
            if (pkg[0] == packageId) {
                String orderId = "order-" + logIds.getAndIncrement();
                unpaidOrders.put(orderId, packageId);
                // order_data: what the direct-pay SDK's cashier would be asked to pay
                return ok(new JSONObject().put("order_id", orderId).put("order_data", new JSONObject()
                        .put("out_order_no", orderId).put("diamond_id", packageId).toString()));
            }
        }
        return refused(GIFT_NOT_FOUND, "no such package");
    }

    /**
     * Whether the user has charged yet and, before that, the first charge deal: its package (the
     * first diamond package, with what it brings) and the diamonds that buy it.
     */
    private JSONObject firstCharge() throws JSONException {
        long[] pkg = packages[0];
        return ok(new JSONObject().put("is_first_charge", !charged)
                .put("first_charge_package", new JSONArray().put(new JSONObject().put("title", "First charge deal")
                        .put("diamond_id", pkg[0]).put("item", new JSONArray()
                                .put(new JSONObject().put("desc", pkg[1] + " diamonds"))
                                .put(new JSONObject().put("desc", "A first charge badge")))))
                .put("diamond", new JSONArray().put(new JSONObject().put("id", pkg[0]).put("diamond_count", pkg[1])
                        .put("price", pkg[2]).put("describe", pkg[1] + " diamonds"))));
    }

    private JSONObject diamondList() throws JSONException {
        JSONArray list = new JSONArray();
        for (long[] pkg : packages) {
            list.put(new JSONObject().put("id", pkg[0]).put("diamond_count", pkg[1]).put("price", pkg[2])
                    .put("describe", pkg[1] + " diamonds"));
        }
        // a typed amount from 10 to 500 yuan buys a diamond each 10 cents
        JSONArray tiers = new JSONArray().put(new JSONObject().put("start", CUSTOM_TIER[0]).put("end", CUSTOM_TIER[1])
                .put("diamond_rate", 0.1).put("giving_count", 0));
        return new JSONObject().put("status_code", 0).put("data", list)
                .put("extra", new JSONObject().put("allow_diamond_exchange", false).put("customized_diamonds", tiers));
    }
}
