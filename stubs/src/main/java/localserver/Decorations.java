/*
 * Part of the local server stand-in (see OpenPlatformServer): the room decorations. Each room is
 * offered the picture and text cards given to it here (none otherwise), and the anchor's decoration
 * text goes through an audit: a text holding a word blocked here is refused (status 31, with a
 * warning), any other passes (status 0) and becomes the room's text.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Decorations {
    /** Each room's offer: its common (picture) and text cards. */
    private final Map<Long, JSONObject> offers = new ConcurrentHashMap<>();
    private final Set<String> blockedWords = ConcurrentHashMap.newKeySet();
    private final Map<Long, String> texts = new ConcurrentHashMap<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/room/decoration/list/", (ex, p) -> list(p));
        server.route("/webcast/room/decoration/text/", (ex, p) -> audit(p));
    }

    /** Offers a room a card: a text card (with its own text and length) or a picture card. */
    public synchronized void offer(long roomId, long cardId, boolean text, String content, int maxLength) {
        try {
            JSONObject offer = offers.computeIfAbsent(roomId, id -> new JSONObject());
            String list = text ? "text_decorations" : "common_decorations";
            if (!offer.has(list)) {
                offer.put(list, new JSONArray());
            }
            offer.getJSONArray(list).put(new JSONObject().put("id", cardId).put("type", text ? 1 : 0)
                    .put("content", content).put("max_length", maxLength));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A word that the audit refuses. */
    public void block(String word) {
        blockedWords.add(word);
    }

    /** The room's decoration text that last passed the audit, or null. */
    public String text(long roomId) {
        return texts.get(roomId);
    }

    private JSONObject list(Map<String, String> p) throws JSONException {
        JSONObject offer = offers.get(Long.parseLong(p.getOrDefault("room_id", "0")));
        return OpenPlatformServer.status(0, offer == null ? new JSONObject() : new JSONObject(offer.toString()));
    }

    private JSONObject audit(Map<String, String> p) throws JSONException {
        String text = p.getOrDefault("deco_text", "");
        for (String word : blockedWords) {
            if (text.contains(word)) {
                return OpenPlatformServer.status(0, new JSONObject().put("audit_status", 31)
                        .put("audit_not_pass_warn_text", "\"" + word + "\" may not be shown"));
            }
        }
        texts.put(Long.parseLong(p.getOrDefault("room_id", "0")), text);
        return OpenPlatformServer.status(0, new JSONObject().put("audit_status", 0));
    }
}
