/*
 * Part of the local server stand-in (see OpenPlatformServer): the anchor's blocked words
 * (/webcast/room/get_sensitive_word/, add_sensitive_word/, del_sensitive_word/), newest first, each
 * with the id this server gave it. The requests name no user: one list for the anchor of this server.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BlockWords {
    /** The blocked words by id; a higher id is newer. */
    public final Map<Integer, String> words = new ConcurrentSkipListMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    void register(OpenPlatformServer server) {
        server.route("/webcast/room/get_sensitive_word/", (ex, p) -> list());
        server.route("/webcast/room/add_sensitive_word/", (ex, p) -> add(p.get("word")));
        server.route("/webcast/room/del_sensitive_word/", (ex, p) -> delete(p.get("word_id")));
    }

    /** Blocks word and answers its id. */
    public int block(String word) {
        int id = nextId.getAndIncrement();
        words.put(id, word);
        return id;
    }

    private JSONObject list() throws JSONException {
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, String> word : ((ConcurrentSkipListMap<Integer, String>) words).descendingMap().entrySet()) {
            list.put(new JSONObject().put("id", word.getKey()).put("content", word.getValue()));
        }
        return OpenPlatformServer.status(0, new JSONObject().put("word", list));
    }

    private JSONObject add(String word) throws JSONException {
        if (word == null || word.trim().isEmpty() || words.containsValue(word.trim())) {
            return OpenPlatformServer.status(40001, new JSONObject().put("prompts", "not added"));
        }
        return OpenPlatformServer.status(0, new JSONObject().put("id", block(word.trim())));
    }

    private JSONObject delete(String wordId) throws JSONException {
        Integer id = wordId == null ? null : Integer.valueOf(wordId);
        if (id == null || words.remove(id) == null) {
            return OpenPlatformServer.status(40001, new JSONObject().put("prompts", "no such word"));
        }
        return OpenPlatformServer.status(0, new JSONObject());
    }
}
