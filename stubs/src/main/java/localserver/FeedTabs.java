package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in of the live server's feed tabs (/webcast/feed/tab/): the tabs that the live feed shows,
 * each listing rooms from the server's feed, with the server's time.
 */
public class FeedTabs {
    private static final String[][] TABS = {{"1", "hot", "Hot"}, {"2", "nearby", "Nearby"}};

    void register(OpenPlatformServer server) {
        server.route("/webcast/feed/tab/", (ex, p) -> tabs(server.getBaseUrl()));
    }

    private JSONObject tabs(String base) throws JSONException {
        JSONArray data = new JSONArray();
        for (String[] tab : TABS) {
            String url = base + "/webcast/feed/?channel=" + tab[1];
            data.put(new JSONObject().put("id", Long.parseLong(tab[0])).put("feed_type", 1).put("channel", tab[1])
                    .put("title", tab[2]).put("url", url).put("full_url", url).put("style", 3));
        }
        return new JSONObject().put("status_code", 0).put("data", data)
                .put("extra", new JSONObject().put("now", System.currentTimeMillis() / 1000));
    }
}
