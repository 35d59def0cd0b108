// Part of the local server stand-in (see OpenPlatformServer): the live server's authorize guide, from its own state.
package localserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in of the live server's authorize guide (/webcast/user/authorize/...): the authorizations that
 * a source needs (content for each, relations where the user makes something, the real name for a
 * room), with the user's state of each; the grants that the user gives and the real name moved to
 * this account are kept, and each answer is the guide anew, shown while one is missing.
 */
public class AuthorizeGuides {
    private static final List<String> MAKING = Arrays.asList("room_create", "lucky_box_send", "lottery_create");
    private volatile boolean content;
    private volatile boolean relation;
    private volatile boolean verified;

    void register(OpenPlatformServer server) {
        server.route("/webcast/user/authorize/guide/", (ex, p) -> guide(p.get("source")));
        server.route("/webcast/user/authorize/grant/", (ex, p) -> {
            if ("content".equals(p.get("type"))) {
                content = true;
            } else if ("relation".equals(p.get("type"))) {
                relation = true;
            }
            return guide(p.get("source"));
        });
        server.route("/webcast/user/authorize/real_name/", (ex, p) -> {
            verified = true;
            return guide(p.get("source"));
        });
    }

    private JSONObject guide(String source) throws JSONException {
        boolean making = MAKING.contains(source);
        boolean room = "room_create".equals(source);
        boolean missing = !content || making && !relation || room && !verified;
        JSONObject data = new JSONObject().put("show", missing)
                .put("title", "Authorizations needed").put("content", "Give the authorizations below to go on.")
                .put("toast", "Authorized")
                .put("user_content", item(true, "Content", "Your live content can be shown with your account.",
                        "content authorization").put("is_authorized", content))
                .put("user_relation", item(making, "Relationships", "Your followers and followings can be used.",
                        "relationship authorization").put("is_authorized", relation))
                .put("user_certification", item(room, "Real name", "Your real name is verified on another account.",
                        "real name").put("is_verified", verified));
        return new JSONObject().put("status_code", 0).put("data", data);
    }

    private static JSONObject item(boolean show, String title, String content, String detail) throws JSONException {
        return new JSONObject().put("show", show).put("title", title).put("content", content).put("detail", detail);
    }
}
