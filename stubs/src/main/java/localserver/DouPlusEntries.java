package localserver;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the host's promotion (Dou+) server (/aweme/v2/douplus/live/entry/), which is not rebuilt:
 * an anchor offered promotion has the link of its promotion page; any other anchor's rooms show no entry.
 */
public class DouPlusEntries {
    private final Map<String, String> offered = new ConcurrentHashMap<>();

    /** The rooms of the anchor {@code secAnchorId} show the promotion entry, which opens {@code schemaUrl}. */
    public void offer(String secAnchorId, String schemaUrl) {
        offered.put(secAnchorId, schemaUrl);
    }

    void register(OpenPlatformServer server) {
        server.route("/aweme/v2/douplus/live/entry/", (ex, p) -> {
            String link = offered.get(String.valueOf(p.get("sec_anchor_id")));
            return new JSONObject().put("status_code", 0).put("show_entry", link != null).put("schema_url", link == null ? "" : link);
        });
    }
}
