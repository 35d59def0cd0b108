/*
 * Part of the local server stand-in (see OpenPlatformServer): a viewer's backtrack of a room (the
 * server records the room's last seconds for the viewer), which is not rebuilt. Each request starts a
 * recording: it gets its own execution id, takes the asked play seconds and is waited for at most that
 * long plus the asked delay and a margin; the last record's id is kept for the room. The record itself
 * reaches the viewer later as the room's anchor record message.
 */
package localserver;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class AudienceBacktracks {
    /** Seconds of wait beyond the recording itself. */
    static final long MARGIN_SECONDS = 10;
    private final AtomicLong nextRecordId = new AtomicLong(1);
    private final Map<Long, Long> lastRecordIds = new ConcurrentHashMap<>();
    private final List<String> executions = new CopyOnWriteArrayList<>();

    void register(OpenPlatformServer server) {
        server.route("/webcast/room/audience_backtrack/", (ex, p) -> {
            long roomId = Long.parseLong(p.getOrDefault("room_id", "0"));
            long playSeconds = Long.parseLong(p.getOrDefault("play_seconds", "0"));
            long delaySeconds = Long.parseLong(p.getOrDefault("delay_seconds", "0"));
            if (roomId == 0 || playSeconds <= 0) {
                return OpenPlatformServer.status(40001, new JSONObject());
            }
            long recordId = nextRecordId.getAndIncrement();
            String execution = roomId + "-" + recordId;
            executions.add(execution);
            Long previous = lastRecordIds.put(roomId, recordId);
            return OpenPlatformServer.status(0, new JSONObject().put("execution_id", execution)
                    .put("record_duration", playSeconds).put("save_duration", playSeconds + delaySeconds + MARGIN_SECONDS)
                    .put("last_record_id", previous == null ? 0 : previous));
        });
    }

    /** The recordings started so far, by execution id. */
    public List<String> executions() {
        return executions;
    }
}
