package localserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the local server stand-in (see OpenPlatformServer): the room coupons. A room's anchor puts up
 * a coupon (its meta, how many can be taken and how long it runs); the current coupon is the one put up
 * whose countdown still runs, and each take counts down what is left.
 */
public class Coupons {
    static final long NO_COUPON = 40_001;

    private static final class Coupon {
        JSONObject meta;
        long setTime;
        long countdown;
        int left;
    }

    private final Map<Long, Coupon> byRoom = new ConcurrentHashMap<>();

    void register(OpenPlatformServer server) {
        server.route("/live/coupon/getcurrent/", (ex, p) -> current(Long.parseLong(p.getOrDefault("room_id", "0"))));
        server.route("/live/coupon/apply/", (ex, p) -> apply(Long.parseLong(p.getOrDefault("room_id", "0")), p.get("coupon_meta_id")));
    }

    /** The room's coupon: credit and threshold in cents, type 1-3, taken up to count times within countdown seconds. */
    public void putUp(long roomId, String metaId, long type, long credit, long threshold, int count, long countdown) throws JSONException {
        Coupon coupon = new Coupon();
        coupon.meta = new JSONObject().put("coupon_meta_id", metaId).put("type", type).put("credit", credit)
                .put("threshold", threshold).put("period_type", 2).put("valid_period", 7);
        coupon.setTime = now();
        coupon.countdown = countdown;
        coupon.left = count;
        byRoom.put(roomId, coupon);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private JSONObject current(long roomId) throws JSONException {
        JSONObject answer = new JSONObject().put("status_code", 0).put("server_time", now());
        Coupon coupon = byRoom.get(roomId);
        if (coupon != null && coupon.left > 0) {
            answer.put("coupon_meta", coupon.meta).put("set_coupon_time", coupon.setTime).put("countdown", coupon.countdown);
        }
        return answer;
    }

    private synchronized JSONObject apply(long roomId, String metaId) throws JSONException {
        Coupon coupon = byRoom.get(roomId);
        if (coupon == null || coupon.left <= 0 || now() - coupon.setTime >= coupon.countdown
                || !coupon.meta.getString("coupon_meta_id").equals(metaId)) {
            return new JSONObject().put("status_code", NO_COUPON).put("status_msg", "The coupon is gone");
        }
        coupon.left--;
        return new JSONObject().put("status_code", 0).put("coupon_meta", coupon.meta).put("continue_apply", coupon.left > 0);
    }
}
