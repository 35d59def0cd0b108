/*
 * Robolectric tests of the layout that MultiAnchorStreamMixer.mixStream writes as JSON for linked
 * anchors' regions. Each test sets selfInteractId on the LinkCrossRoomDataHolder singleton so the
 * mixer can pick out this anchor's region, builds the mixer from a default Config, and parses the
 * returned string. tearDown resets the holder. The output regions are read by position, in the
 * order the regions were passed in.
 */
package com.bytedance.android.live.liveinteract.multianchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.avframework.livestreamv2.core.interact.model.Region;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Three linked anchors' streams: this anchor's on the left, the others stacked on the right, the linked ones marked. */
@RunWith(RobolectricTestRunner.class)
public class MultiAnchorStreamMixerTest {
    @After
    public void tearDown() {
        LinkCrossRoomDataHolder.getInstance().reset();
    }

    @Test
    public void theOwnStreamTakesTheLeftAndTheOthersStackOnTheRight() throws Exception {
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.getInstance();
        holder.selfInteractId = "me";
        // Put into the holder's mix parameters; it comes back unchanged as the layout's top-level
        // link_id.
        holder.mixStreamParams.put("link_id", "88");
        MultiAnchorStreamMixer mixer = new MultiAnchorStreamMixer(new Config());
        // Marks user 202 (di) as linked, so di gets status 1 while cy, not in the map, gets 0.
        mixer.userLinkStates.put("202", true);
        Region cy = new Region("cy").userId(201);
        Region me = new Region("me").userId(1);
        Region di = new Region("di").userId(202);

        // Passed cy, me, di, so regions 0, 1 and 2 of the output belong to cy, this anchor and di.
        JSONObject sei = new JSONObject(mixer.mixStream(0, 0, List.of(cy, me, di)));
        assertEquals("88", sei.getString("link_id"));
        JSONArray regions = sei.getJSONArray("regions");
        JSONObject first = regions.getJSONObject(0);
        JSONObject own = regions.getJSONObject(1);
        JSONObject second = regions.getJSONObject(2);
        // Static offset at which both columns start; the y values below are measured from it.
        double top = MultiAnchorStreamMixer.topOffset;
        assertEquals(0.0, own.getDouble("x"), 1e-9);
        assertEquals(top, own.getDouble("y"), 1e-9);
        // cy, the first other anchor, starts the right column at its top.
        assertEquals(0.5041666666666667, first.getDouble("x"), 1e-9);
        assertEquals(top, first.getDouble("y"), 1e-9);
        // di is stacked one slot below cy in the right column.
        assertEquals(top + 0.25026041666666665, second.getDouble("y"), 1e-9);
        assertEquals(0, first.getInt("status"));
        assertEquals(1, second.getInt("status"));
    }

    @Test
    public void withFourAnchorsTheOwnStreamEndsAboveTheOneBelowIt() throws Exception {
        LinkCrossRoomDataHolder.getInstance().selfInteractId = "me";
        MultiAnchorStreamMixer mixer = new MultiAnchorStreamMixer(new Config());
        List<Region> regions = List.of(new Region("me").userId(1), new Region("cy").userId(201),
                new Region("di").userId(202), new Region("ed").userId(203));

        JSONArray laid = new JSONObject(mixer.mixStream(0, 0, regions)).getJSONArray("regions");
        JSONObject own = laid.getJSONObject(0);
        JSONObject below = laid.getJSONObject(3);
        // With four anchors, the third other anchor goes in the left column under this anchor's
        // stream, and must start no higher than where that stream ends.
        assertEquals(own.getDouble("x"), below.getDouble("x"), 1e-9);
        assertTrue(own.getDouble("y") + own.getDouble("height") <= below.getDouble("y"));
    }
}
