package localserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Part of the local server stand-in (see OpenPlatformServer): the viewer's daily welfare red packet,
 * opened by watching. Until a day's box is offered ({@link #newDay}) the timing answers that there is
 * none (unavailable). The day's first timing request opens the box, which counts down while the
 * viewer watches; when the countdown is over the client reports the watching task done, the box
 * closes again (ready), and the viewer's open of it (the shark) claims it for the day. The task
 * server's detail says whether the box is counting and whether it is claimed.
 */
public class WelfareTimings {
    static final long WATCH_SECONDS = 60;
    /** err_no of a task report: already reported today; no box was opened today. */
    static final int ALREADY_DONE = 10006;
    static final int NOT_OPENED = 10001;
    private static final long DAY = 86_400_000L;
    private static final int IDLE = 0, OPENED = 1, CLAIMED = 2, UNAVAILABLE = 3;

    private long openedAt;
    private long taskDoneAt;
    private long claimedAt;
    private boolean offered;

    void register(OpenPlatformServer server) {
        server.route("/webcast/dtask/luckcat/timing/", (ex, p) -> OpenPlatformServer.status(0, timing(server.getBaseUrl())));
        server.route("/webcast/dtask/luckcat/timing/shark/", (ex, p) -> shark());
        server.route("/v1/task/live/detail", (ex, p) -> detail());
        server.route("/v1/task/done/live", (ex, p) -> done());
    }

    /** A new day: the box is offered, not opened, the task not done, nothing claimed. */
    public synchronized void newDay() {
        openedAt = taskDoneAt = claimedAt = 0;
        offered = true;
    }

    /** The box is offered no longer: the timing answers that there is none. */
    public synchronized void withdraw() {
        offered = false;
    }

    private static boolean today(long time, long now) {
        return time != 0 && time / DAY == now / DAY;
    }

    private synchronized int status(long now) {
        if (today(claimedAt, now)) {
            return CLAIMED;
        }
        return !today(taskDoneAt, now) && now < openedAt + WATCH_SECONDS * 1000 ? OPENED : IDLE;
    }

    private synchronized JSONObject timing(String base) throws JSONException {
        long now = System.currentTimeMillis();
        if (!offered) {
            return new JSONObject().put("status", UNAVAILABLE);
        }
        if (!today(openedAt, now)) {
            newDay();
            openedAt = now;
        }
        String page = base + "/webcast/dtask/luckcat/reward/";
        return new JSONObject().put("status", status(now))
                .put("link", "sslocal://webcast_webview?url=" + URLEncoder.encode(page, StandardCharsets.UTF_8))
                .put("current_time", now / 1000).put("end_time", openedAt / 1000 + WATCH_SECONDS)
                .put("task_done", today(taskDoneAt, now)).put("task_done_time", taskDoneAt);
    }

    private synchronized JSONObject detail() throws JSONException {
        long now = System.currentTimeMillis();
        int status = status(now);
        return new JSONObject().put("err_tips", "").put("data", new JSONObject()
                .put("is_completed", status == CLAIMED).put("is_open_redpack", status == OPENED));
    }

    /** The client's countdown is over: today's watching task is done. */
    private synchronized JSONObject done() throws JSONException {
        long now = System.currentTimeMillis();
        if (!today(openedAt, now)) {
            return new JSONObject().put("err_no", NOT_OPENED).put("err_tips", "Watch to open today's red packet");
        }
        if (today(taskDoneAt, now)) {
            return new JSONObject().put("err_no", ALREADY_DONE).put("err_tips", "Already done today");
        }
        taskDoneAt = now;
        return new JSONObject().put("err_no", 0).put("err_tips", "");
    }

    /** The viewer opens the ready box: claimed for the day once the task is done. */
    private synchronized JSONObject shark() throws JSONException {
        long now = System.currentTimeMillis();
        if (!today(taskDoneAt, now)) {
            return OpenPlatformServer.status(NOT_OPENED, null);
        }
        claimedAt = now;
        return OpenPlatformServer.status(0, new JSONObject().put("status", CLAIMED));
    }
}
