/*
 * Part of the local server stand-in (see OpenPlatformServer): the official rooms' lucky boxes (red
 * envelopes), answered from this server's own state. A box holds some diamonds in a number of shares;
 * it opens to rushing delay seconds after it was sent, for its rush duration; each rush takes one
 * share (an even part of what is left) until none is left, and the rushers are listed in order.
 * Also the official rooms' packet tasks: a room's task opens its packet page after a delay while tasks
 * are left; and the tasks an official room's owner gives its viewers (how many are left, their page).
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LuckyBoxes {
    /** status_code of a rush before the box opens or after its time is up. */
    public static final long BOX_NOT_OPEN = 40101;
    /** status_code of a rush of an unknown box. */
    public static final long BOX_NOT_FOUND = 40102;

    private static final class Box {
        final long roomId;
        final long boxId;
        final long sendTime;
        final int delaySeconds;
        final long rushSeconds;
        long diamondsLeft;
        int sharesLeft;
        final List<long[]> rushes = new ArrayList<>();

        Box(long roomId, long boxId, long diamonds, int shares, long sendTime, int delaySeconds, long rushSeconds) {
            this.roomId = roomId;
            this.boxId = boxId;
            this.diamondsLeft = diamonds;
            this.sharesLeft = shares;
            this.sendTime = sendTime;
            this.delaySeconds = delaySeconds;
            this.rushSeconds = rushSeconds;
        }

        boolean open(long now) {
            long opens = sendTime + delaySeconds * 1000L;
            return now >= opens && now < opens + rushSeconds * 1000L;
        }
    }

    private final Map<Long, Box> boxes = new ConcurrentHashMap<>();
    /** A room's packet task: {delay seconds, tasks left} and its page. */
    private final Map<Long, long[]> packetTasks = new ConcurrentHashMap<>();
    private final Map<Long, String> packetPages = new ConcurrentHashMap<>();
    /** An official room owner's tasks left and their page. */
    private final Map<Long, Long> officialTasks = new ConcurrentHashMap<>();
    private final Map<Long, String> officialTaskPages = new ConcurrentHashMap<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/luckybox/box/list/", (ex, p) -> list(p));
        server.route("/webcast/luckybox/rushed/result/", (ex, p) -> result(p));
        server.route("/webcast/luckybox/rush/", (ex, p) -> rush(p));
        server.route("/webcast/luckybox/rushed/list/", (ex, p) -> rushedList(p));
        server.route("/webcast/dtask/query_rp_open_time/", (ex, p) -> packetOpenTime(p));
        server.route("/webcast/dtask/udpate_official/", (ex, p) -> packetTaskStatus(p));
        server.route("/webcast/dtask/info/", (ex, p) -> officialTaskInfo(p));
    }

    /** An official room's owner gives its viewers tasks: tasksLeft of them, listed on page. */
    public void openOfficialTasks(long anchorId, long tasksLeft, String page) {
        officialTasks.put(anchorId, tasksLeft);
        officialTaskPages.put(anchorId, page);
    }

    private JSONObject officialTaskInfo(Map<String, String> p) throws JSONException {
        long anchorId = number(p, "anchor_id");
        Long left = officialTasks.get(anchorId);
        return left == null ? ok(null) : ok(new JSONObject().put("left_task_count", left).put("url", officialTaskPages.get(anchorId)));
    }

    /** An official room opens a packet task: its page shows after delaySeconds while tasksLeft > 0. */
    public void openPacketTask(long roomId, long delaySeconds, String page, long tasksLeft) {
        packetTasks.put(roomId, new long[]{delaySeconds, tasksLeft});
        packetPages.put(roomId, page);
    }

    private JSONObject packetOpenTime(Map<String, String> p) throws JSONException {
        long roomId = number(p, "room_id");
        long[] task = packetTasks.get(roomId);
        return ok(new JSONObject().put("open_status", task != null).put("open_delay_time", task == null ? 0 : task[0])
                .put("open_url", task == null ? "" : packetPages.get(roomId)));
    }

    private JSONObject packetTaskStatus(Map<String, String> p) throws JSONException {
        long[] task = packetTasks.get(number(p, "room_id"));
        long left = task == null ? 0 : task[1];
        return ok(new JSONObject().put("show_panel", left > 0).put("left_task_count", left));
    }

    /** An official room's host sends a box: diamonds in shares, open after delaySeconds for rushSeconds. */
    public void send(long roomId, long boxId, long diamonds, int shares, int delaySeconds, long rushSeconds) {
        boxes.put(boxId, new Box(roomId, boxId, diamonds, shares, System.currentTimeMillis(), delaySeconds, rushSeconds));
    }

    private JSONObject json(Box box) throws JSONException {
        return new JSONObject().put("box_id", box.boxId).put("diamond_count", box.diamondsLeft)
                .put("send_time", box.sendTime).put("delay_time", box.delaySeconds).put("rush_duration", box.rushSeconds)
                .put("box_status", box.sharesLeft == 0 ? 1 : 0);
    }

    private static JSONObject ok(Object data) throws JSONException {
        return OpenPlatformServer.status(0, null).put("data", data)
                .put("extra", new JSONObject().put("now", System.currentTimeMillis()));
    }

    private static long number(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private synchronized JSONObject list(Map<String, String> p) throws JSONException {
        long roomId = number(p, "room_id");
        JSONArray list = new JSONArray();
        long now = System.currentTimeMillis();
        for (Box box : boxes.values()) {
            if (box.roomId == roomId && box.sharesLeft > 0 && now < box.sendTime + (box.delaySeconds + box.rushSeconds) * 1000L) {
                list.put(json(box));
            }
        }
        return ok(list);
    }

    private synchronized JSONObject result(Map<String, String> p) throws JSONException {
        Box box = boxes.get(number(p, "box_id"));
        return ok(new JSONObject().put("can_rush", box != null && box.sharesLeft > 0 && box.open(System.currentTimeMillis())));
    }

    private synchronized JSONObject rush(Map<String, String> p) throws JSONException {
        Box box = boxes.get(number(p, "box_id"));
        if (box == null) {
            return OpenPlatformServer.status(BOX_NOT_FOUND, new JSONObject().put("prompts", "No such box"));
        }
        if (!box.open(System.currentTimeMillis())) {
            return OpenPlatformServer.status(BOX_NOT_OPEN, new JSONObject().put("prompts", "The box is not open"));
        }
        if (box.sharesLeft == 0) {
            return ok(new JSONObject().put("success", false).put("can_rush", false));
        }
        long got = box.diamondsLeft / box.sharesLeft;
        box.diamondsLeft -= got;
        box.sharesLeft--;
        box.rushes.add(new long[]{box.rushes.size() + 1, got});
        return ok(new JSONObject().put("success", true).put("diamond_count", got).put("can_rush", false));
    }

    private synchronized JSONObject rushedList(Map<String, String> p) throws JSONException {
        Box box = boxes.get(number(p, "box_id"));
        JSONArray rushers = new JSONArray();
        if (box != null) {
            for (long[] rush : box.rushes) {
                rushers.put(new JSONObject().put("name", "Viewer " + rush[0]).put("label", rush[1] + " diamonds"));
            }
        }
        return ok(new JSONObject().put("rush_list", rushers));
    }
}
