package localserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in of the live server's real-name certification (/webcast/certification/...): a submit (its
 * common form, or with the name and ID) is answered with the token and order of the face check that
 * follows; the polling status of an order tells whether it was certified, which holds for an order
 * that this server gave, and the user's status is verified once such an order was checked.
 */
public class Certifications {
    private final AtomicInteger next = new AtomicInteger();
    private final Set<String> orders = ConcurrentHashMap.newKeySet();
    private final Set<String> checked = ConcurrentHashMap.newKeySet();

    void register(OpenPlatformServer server) {
        server.route("/webcast/certification/common_submit/", (ex, p) -> submit());
        server.route("/webcast/certification/submit/", (ex, p) -> submit());
        server.route("/webcast/certification/query_polling_status/", (ex, p) -> {
            boolean certified = orders.contains(p.get("order_no"));
            if (certified) {
                checked.add(p.get("order_no"));
            }
            return new JSONObject().put("status_code", 0).put("data", new JSONObject().put("is_verified", certified));
        });
        server.route("/webcast/certification/status/", (ex, p) -> new JSONObject().put("status_code", 0)
                .put("data", new JSONObject().put("is_verified", !checked.isEmpty()).put("certification_step", 0)));
    }

    private JSONObject submit() throws JSONException {
        int n = next.incrementAndGet();
        String order = "cert-order-" + n;
        orders.add(order);
        return new JSONObject().put("status_code", 0).put("data", new JSONObject()
                .put("cert_token", "cert-token-" + n).put("transaction_id", order).put("url", ""));
    }
}
