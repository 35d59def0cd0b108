// Part of the local server stand-in (see OpenPlatformServer): the live server's third-party stream audit, from its own state.
package localserver;

import org.json.JSONObject;

/**
 * Stand-in of the live server's third-party stream audit (/webcast/room/third_party/audit/): the
 * anchor's application to stream from a program of its computer, its page on this server and its
 * status (2 under review, 1 approved).
 */
public class ThirdPartyStreams {
    private volatile long auditStatus = 2;

    void register(OpenPlatformServer server) {
        server.route("/webcast/room/third_party/audit/", (ex, p) -> new JSONObject().put("status_code", 0)
                .put("data", new JSONObject().put("url", "/falcon/webcast/third_party/apply/")
                        .put("audit_status", auditStatus)));
    }

    /** The application is approved: the anchor may stream from its computer. */
    public void approve() {
        auditStatus = 1;
    }
}
