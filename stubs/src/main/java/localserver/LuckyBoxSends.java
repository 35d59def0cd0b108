package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the local server stand-in (see OpenPlatformServer): a viewer's lucky box send. The one kind
 * of box a room offers (its amounts and the delay of a box that opens later), and the send, which puts
 * the box among the room's boxes in {@link LuckyBoxes} (ten shares, rushed for a minute, at once or
 * after the delay).
 */
public class LuckyBoxSends {
    static final long[] AMOUNTS = {100, 500, 1000};
    static final int DELAY_SECONDS = 180;
    static final int SHARES = 10;
    static final long RUSH_SECONDS = 60;
    private final AtomicLong nextBoxId = new AtomicLong(900_001);

    void register(OpenPlatformServer server) {
        server.route("/webcast/luckybox/send/config/", (ex, p) -> kinds());
        server.route("/webcast/luckybox/send/", (ex, p) -> send(server.luckyBoxes, p));
    }

    private JSONObject kinds() throws JSONException {
        JSONArray amounts = new JSONArray();
        for (long amount : AMOUNTS) {
            amounts.put(amount);
        }
        JSONObject kind = new JSONObject().put("name", "Lucky box")
                .put("text", new JSONObject().put("title", "Diamond lucky box").put("description", "Shared by the first viewers to rush it"))
                .put("sendItems", amounts).put("remainingSeconds", DELAY_SECONDS);
        return OpenPlatformServer.status(0, null).put("data", new JSONArray().put(kind));
    }

    private JSONObject send(LuckyBoxes boxes, Map<String, String> p) throws JSONException {
        long roomId = Long.parseLong(p.getOrDefault("room_id", "0"));
        long diamonds = Long.parseLong(p.getOrDefault("diamond_count", "0"));
        if (roomId == 0 || diamonds <= 0) {
            return OpenPlatformServer.status(LuckyBoxes.BOX_NOT_FOUND, new JSONObject().put("prompts", "Nothing to send"));
        }
        long boxId = nextBoxId.getAndIncrement();
        boxes.send(roomId, boxId, diamonds, SHARES, "true".equals(p.get("delay")) ? DELAY_SECONDS : 0, RUSH_SECONDS);
        return OpenPlatformServer.status(0, null).put("data", new JSONObject().put("box_id", boxId));
    }
}
