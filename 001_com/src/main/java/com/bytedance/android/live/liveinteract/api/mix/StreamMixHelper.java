package com.bytedance.android.live.liveinteract.api.mix;

import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.avframework.livestreamv2.core.interact.model.Region;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The mix layout that a link's stream mixer sends along with the mixed stream: each region of the
 * picture as the mixer placed it (its stream, user, place, size, state), with that user's PK score
 * when the link keeps one (scores by user id).
 */
public final class StreamMixHelper {
    private StreamMixHelper() {
    }

    public static JSONObject buildMixConfig(Map<String, Long> memberScores, List<Region> regions, Config config) {
        try {
            JSONArray list = new JSONArray();
            for (Region region : regions) {
                JSONObject item = region.toJson();
                Long score = memberScores == null ? null : memberScores.get(String.valueOf(region.getUserId()));
                if (score != null) {
                    item.put("score", score.longValue());
                }
                list.put(item);
            }
            return new JSONObject().put("regions", list);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The layout a mixer sends along (SEI): the regions, with the link's own mix params beside them. */
    public static JSONObject buildSei(Map<String, String> params, List<Region> regions, Config config) {
        JSONObject sei = buildMixConfig(null, regions, config);
        try {
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    sei.put(param.getKey(), param.getValue());
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return sei;
    }
}
