/*
 * Stand-in for the live server's PK feedback, which is not rebuilt: part of the local server
 * (registered with LinkMicRooms). It offers the kinds of problem an anchor may report about a PK
 * (each with its problems; a kind with none asks for the anchor's own words) and the problems
 * about the rival, and keeps each report it receives.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PkFeedbacks {
    /** The kinds of problem offered, in order, each with its problems. */
    public final Map<String, List<String>> categories = new LinkedHashMap<>();
    /** The problems an anchor may report about the rival. */
    public final List<String> rivalIssues = new ArrayList<>();
    /** The reports received, each as its form fields. */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    PkFeedbacks() {
        categories.put("Rival", List.of("Rude words", "Left the camera"));
        categories.put("Sound or picture", List.of("No sound", "Picture froze"));
        categories.put("Other", List.of());
        rivalIssues.add("Not this rival again");
    }

    void register(OpenPlatformServer server) {
        server.route("/webcast/linkmic/feedback/issues/", (ex, p) -> issues());
        server.route("/webcast/linkmic/feedback/", (ex, p) -> {
            reports.add(new LinkedHashMap<>(p));
            return OpenPlatformServer.status(0, new JSONObject());
        });
    }

    private JSONObject issues() throws JSONException {
        JSONArray kinds = new JSONArray();
        for (Map.Entry<String, List<String>> kind : categories.entrySet()) {
            kinds.put(new JSONObject().put("category", kind.getKey()).put("issues", new JSONArray(kind.getValue())));
        }
        JSONObject rival = new JSONObject().put("category", "Rival").put("issues", new JSONArray(rivalIssues));
        return OpenPlatformServer.status(0, new JSONObject().put("issue_categories", kinds).put("dislike_rival_issue_category", rival));
    }
}
