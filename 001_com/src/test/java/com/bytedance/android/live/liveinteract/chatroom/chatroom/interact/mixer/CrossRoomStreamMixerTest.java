/*
 * Checks the layout JSON that CrossRoomStreamMixer builds for a 720 by 1280 two-anchor PK picture.
 * Regions come back in the order given: the first for this anchor and the second for the rival,
 * each tagged with a user id and with a score from the holder's memberScores. The mixer reads this
 * anchor's id from the CurrentUser and user host services registered in ServiceManager. tearDown
 * clears those services and resets the holder singleton.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.mixer;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.avframework.livestreamv2.core.interact.model.Region;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/** The two-room link's picture: this anchor on the left half, the rival on the right, each with its PK score. */
@RunWith(RobolectricTestRunner.class)
public class CrossRoomStreamMixerTest {
    @After
    public void tearDown() {
        LinkCrossRoomDataHolder.inst().reset();
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(UserHostService.class, null);
    }

    @Test
    public void theTwoAnchorsShareThePictureWithTheirScores() throws Exception {
        // A dynamic proxy answers every CurrentUser method whose name ends in Id with 7, runs
        // default methods as written, and returns null for the rest, so this anchor's id reads as
        // 7.
        CurrentUser user = (CurrentUser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                        : method.getName().endsWith("Id") ? (Object) 7L : null);
        ServiceManager.registerService(CurrentUser.class, user);
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
        holder.selfInteractId = "self";
        holder.userId = 77;
        holder.channelId = 880001;
        // Scores are keyed by user id as text: 7 is this anchor and 77 is the rival in
        // holder.userId, which gives scores of 30 and 12.
        holder.memberScores.put("7", 30L);
        holder.memberScores.put("77", 12L);

        JSONArray regions = new JSONObject(new CrossRoomStreamMixer(new Config.VideoQuality(720, 1280))
                .mixStream(720, 1280, Arrays.asList(new Region("self"), new Region("rival")))).getJSONArray("regions");
        JSONObject self = regions.getJSONObject(0);
        JSONObject rival = regions.getJSONObject(1);
        assertEquals(7, self.getLong("user_id"));
        assertEquals(0.0, self.getDouble("x"), 0);
        assertEquals(30, self.getLong("score"));
        assertEquals(77, rival.getLong("user_id"));
        // The rival starts at half the width, x 0.5, so each anchor takes one half of the frame.
        assertEquals(0.5, rival.getDouble("x"), 0);
        // Height is a fraction of the frame, so it is compared within 1e-9.
        assertEquals(0.40625, rival.getDouble("height"), 1e-9);
        assertEquals(12, rival.getLong("score"));
        assertEquals("rival", holder.guestInteractId);
    }
}
