/*
 * Opens a full live room screen through LiveRoomFragmentTest with the daily rank setting on. The
 * rank request is answered by a RoomManager proxy that records the requested rank type and posts a
 * fixed result back on the caller's handler. After the first load, the test inserts a
 * DailyRankMessage into the screen's message manager. It then checks that the message's display
 * text replaces the title. Teardown puts back the room service saved in setup and clears the
 * remaining registrations through noServices.
 */
package com.bytedance.android.livesdk.rank.view.widget;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.room.RoomManager;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.message.model.DailyRankMessage;
import com.bytedance.android.livesdk.message.model.RankInfo;
import com.bytedance.android.livesdk.module.RoomService;
import com.bytedance.android.livesdk.rank.model.DailyRankResult;
import com.bytedance.android.livesdkapi.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The room's daily rank entrance, loaded by the viewer's portrait room while the daily rank is on: the
 * hourly rank's title as the rank request answers it when the widget loads, then the anchor's place as a
 * daily rank message tells it.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyRankV2WidgetTest {
    /**
     * Records the rank types that were asked for, in call order. Exactly one queryRankList call is
     * expected.
     */
    final List<Integer> asked = new ArrayList<>();
    RoomService2 keptRooms;

    @Before
    public void setUp() throws Exception {
        LiveSettingKeys.LIVE_DAILY_RANK.setValue(1);
        // Saved so teardown can restore whatever room service was registered before, rather than
        // leave the test's own in place.
        keptRooms = ServiceManager.getService(RoomService2.class);
        ServiceManager.registerService(RoomService2.class, new RoomService());
        ServiceManager.registerService(RoomManager.class, (RoomManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RoomManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("queryRankList")) {
                        // The fourth argument is read as the rank type. The test expects 12, the
                        // same type the message's first rank info uses.
                        asked.add((Integer) args[3]);
                        // The fixed answer goes to the handler in the first argument, as a message
                        // with what 12 and the response as obj. It is delivered only when the main
                        // looper is idled.
                        BaseResponse2<DailyRankResult, Extra> answer = new BaseResponse2<>();
                        answer.data = new DailyRankResult();
                        answer.data.title = "Hourly rank";
                        answer.data.countdownSeconds = 60;
                        answer.extra = new Extra();
                        ((Handler) args[0]).sendMessage(Message.obtain((Handler) args[0], 12, answer));
                    }
                    // Every other RoomManager method returns null, and so does queryRankList after
                    // posting its answer.
                    return null;
                }));
    }

    @After
    public void tearDown() {
        LiveSettingKeys.LIVE_DAILY_RANK.setValue(null);
        ServiceManager.registerService(RoomService2.class, keptRooms);
        ServiceManager.registerService(RoomManager.class, null);
        // A fresh LiveRoomFragmentTest is created only to call its noServices cleanup.
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void theEntranceShowsTheHourlyRankThenTheAnchorsPlaceFromAMessage() {
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7021, "Ranked", "anchor", 4));
        // Idling delivers the posted rank answer before the views are read.
        ShadowLooper.idleMainLooper();
        View root = screen.interactionFragment.getView().findViewById(R.id.daily_rank_container);

        // A list holding just 12 shows the widget asked exactly once, on load.
        assertEquals(Arrays.asList(12), asked);
        TextView rank = root.findViewById(R.id.daily_rank_text);
        assertEquals("Hourly rank", rank.getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.daily_rank_background).getVisibility());

        // the anchor is 5th of the hourly rank (and 40th of the regional one)
        DailyRankMessage message = new DailyRankMessage();
        message.rank = 5;
        message.rankMessageType = 1;
        // Two rank infos are given, but the shown text is expected to come from displayTextV2's
        // default pattern.
        message.rankInfos = Arrays.asList(info(12, 5), info(16, 40));
        message.displayTextV2 = new TextMessage();
        message.displayTextV2.defaultPattern = "Hourly rank No.5";
        screen.messageManager.insertMessage(message);
        // The inserted message is handled only once the main looper is idled.
        ShadowLooper.idleMainLooper();

        assertEquals("Hourly rank No.5", rank.getText().toString());
    }

    private static RankInfo info(int type, int place) {
        RankInfo info = new RankInfo();
        info.rankType = type;
        info.rank = place;
        return info;
    }
}
