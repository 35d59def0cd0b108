/*
 * Tests the top row of an opened live room: its frames, the lottery countdown, the vote entry, the
 * portal invitation and the welfare lucky box. Messages are built with ProtoWire, decoded by the
 * adapters from ProtoAdapterRegistry and inserted through the fragment's message manager. The
 * lottery and portal countdowns move forward by idling the main looper, while the lucky box's
 * countdown runs on RxJava's computation scheduler, which is replaced by a TestScheduler. The
 * helper until polls with real sleeps because the box depends on answers from
 * LiveRoomFragmentTest's server. Each test ends with LiveRoomFragmentTest's noServices.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.core.setting.SettingsCache;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.RoomContext;
import com.bytedance.android.livesdk.chatroom.model.PortalState;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.LotteryEventMessage;
import com.bytedance.android.livesdk.message.model.PortalMessage;
import com.bytedance.android.livesdk.viewmodel.PortalViewModel;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.util.concurrent.TimeUnit;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTopContainerWidgetTest {

    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
    }

    private static IMessage decode(Class<?> type, ProtoWire wire) throws Exception {
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // A fresh adapter map is built on each call; HashMap.get returns null for a type that was
        // not registered, and the decode call on it would throw.
        return (IMessage) decoders.get(type).decode(new ProtoReader(wire.bytes()));
    }

    /** Lets {@code seconds} pass on the main thread, second by second. */
    private static void pass(int seconds) {
        // Each round idles exactly one second, so pass(60) moves the looper 60 seconds in 60
        // separate steps.
        for (int second = 0; second < seconds; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    @Test
    public void theTopRowLoadsItsBannersAndTheLotteryCountsDownToItsDraw() throws Exception {
        // Lottery and vote are both enabled in the settings before the room opens.
        SettingsCache.update(new JSONObject("{\"lottery_config\": {\"live_lottery_enable\": 1},"
                + " \"live_vote_config\": {\"enable\": 1, \"url\": \"https://vote.example/page\"}}"));
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7201, "Top row", "anchor", 5));
        ViewGroup row = fragment.getView().findViewById(R.id.live_aweme_layout);
        // the leading space, then red packet, welfare lucky box, portal, lottery and vote, each in its frame
        assertEquals(6, row.getChildCount());
        View lottery = (View) fragment.getView().findViewById(R.id.lottery_banner_countdown).getParent();
        // The lottery's parent frame is the row's fifth child, at index 4.
        assertSame(row.getChildAt(4), lottery.getParent());
        // Hidden until a lottery message arrives.
        assertEquals(View.GONE, lottery.getVisibility());

        // a decoded lottery event: the draw 90 s after the server's now
        fragment.messageManager.insertMessage(decode(LotteryEventMessage.class, new ProtoWire()
                .varint(2, 31).varint(5, 1_000_090).varint(6, 1_000_000).string(7, "sslocal://lottery/rules")));
        ShadowLooper.idleMainLooper();
        TextView countdown = lottery.findViewById(R.id.lottery_banner_countdown);
        assertEquals(View.VISIBLE, lottery.getVisibility());
        assertEquals("01:30", countdown.getText().toString());
        // After 30.5 s the countdown reads 01:00, 30 s below where it started.
        ShadowLooper.idleMainLooper(30_500, TimeUnit.MILLISECONDS);
        assertEquals("01:00", countdown.getText().toString());
        // Sixty more seconds bring the total to 90.5 s, past the draw.
        pass(60);
        assertEquals("at the draw, 90 s after the message", View.GONE, lottery.getVisibility());

        // the vote entry shows while the room's vote runs
        View vote = fragment.getView().findViewById(R.id.vote_entry);
        // The vote entry's frame is the row's sixth child, at index 5.
        assertSame(row.getChildAt(5), vote.getParent());
        // Visibility follows data_vote_state without any idling: 1 shows the entry and 0 hides it.
        fragment.dataCenter.put("data_vote_state", 1);
        assertEquals(View.VISIBLE, vote.getVisibility());
        fragment.dataCenter.put("data_vote_state", 0);
        assertEquals(View.GONE, vote.getVisibility());
    }

    @Test
    public void aPortalInvitationShowsWithItsSecondsLeftAndLapses() throws Exception {
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7202, "Portal", "anchor", 5));
        // The portal frame is the title's parent and stays hidden while there is no invitation.
        View portal = (View) fragment.getView().findViewById(R.id.portal_title).getParent();
        assertEquals(View.GONE, portal.getVisibility());

        // a decoded invitation: lucky money 5 that Ann sent through portal 88, to be taken within 10 s
        // (the message names no anchor)
        IMessage message = decode(PortalMessage.class, new ProtoWire().varint(2, 88)
                .message(4, new ProtoWire().varint(1, 10).varint(2, 5)
                        .message(3, new ProtoWire().varint(1, 3).string(3, "Ann"))));
        // Only the top-level message is inserted; the nested ProtoWire messages are already
        // encoded inside it.
        fragment.messageManager.insertMessage(message);
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, portal.getVisibility());
        assertEquals("Ann sent you lucky money", ((TextView) portal.findViewById(R.id.portal_title)).getText().toString());
        TextView left = portal.findViewById(R.id.portal_countdown);
        // The countdown starts at 00:10, which is the 10 s window.
        assertEquals("00:10", left.getText().toString());
        ShadowLooper.idleMainLooper(4_500, TimeUnit.MILLISECONDS);
        // 4.5 s later it reads 00:06.
        assertEquals("00:06", left.getText().toString());
        // the room's portal state is the one that the short-term bar's portal module would follow
        PortalViewModel model = (PortalViewModel) RoomContext.Companion.getOrCreate(fragment.dataCenter, 7202).getPortalViewModel().getValue();
        // Portal 88 from the message is now in the invitation state.
        assertEquals(88L, ((PortalState.InvitationState) model.getCurrentState()).getPortalId());
        // Six more seconds, 10.5 s in all, pass the 10 s window, so the frame hides.
        pass(6);
        assertEquals(View.GONE, portal.getVisibility());
    }

    /** Runs the main thread on while the room's requests are answered, till {@code shown} holds. */
    private static void until(java.util.function.BooleanSupplier shown) throws InterruptedException {
        // At most 100 rounds, each with a real 50 ms sleep that gives other threads time to answer
        // and 100 ms of looper time; that is about 5 s of wall time before the final check.
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Fails when the condition never held within the rounds.
        assertTrue(shown.getAsBoolean());
    }

    @Test
    public void theWelfareRedPacketCountsDownWhileTheViewerWatchesThenOpensItsReward() throws Exception {
        // a new day for the server and for the client, which fetches the box once a day
        LiveRoomFragmentTest.server().welfare.newDay();
        // A last fetch time of 0 makes the client fetch the box again.
        com.bytedance.android.livesdk.ad.LivePluginProperties.LAST_LUCKY_STATE_FETCH_TIME.setValue(0L);
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.loggedIn();
        java.util.List<String> links = new java.util.ArrayList<>();
        // The proxy records the second argument of every two-argument handle call, returns true
        // from boolean methods and null from all others.
        ServiceManager.registerService(ILiveActionHandler.class, (ILiveActionHandler) java.lang.reflect.Proxy.newProxyInstance(
                ILiveActionHandler.class.getClassLoader(), new Class<?>[]{ILiveActionHandler.class}, (proxy, method, args) -> {
                    if (method.getName().equals("handle") && args.length == 2) {
                        links.add(String.valueOf(args[1]));
                    }
                    return method.getReturnType() == boolean.class ? true : null;
                }));
        TestScheduler clock = new TestScheduler();
        // Installed before the room opens so that the box's countdown ticks on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            // the day's first timing request opens the box: it counts the watching minute down
            LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7203, "Welfare", "anchor", 5));
            View opened = fragment.getView().findViewById(R.id.ttlive_lucky_box_countdown);
            // The countdown view and its parent both have to be visible.
            until(() -> opened.getVisibility() == View.VISIBLE && ((View) opened.getParent()).getVisibility() == View.VISIBLE);
            TextView time = fragment.getView().findViewById(R.id.ttlive_lucky_box_time_value);
            // Runs the actions already due at the current virtual time without moving the clock.
            clock.triggerActions();
            ShadowLooper.idleMainLooper();
            // The time reads m:ss with a minute of 0 or 1, such as 1:00 or 0:59.
            assertTrue(time.getText().toString(), time.getText().toString().matches("[01]:[0-5][0-9]"));
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            // Removing the colon turns 0:59 into 59; a value from 1 to 99 means time is still
            // left.
            int left = Integer.parseInt(time.getText().toString().replace(":", ""));
            assertTrue(left > 0 && left < 100);

            // at its end the box closes, ready; the task is reported done and a tap opens the reward
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            View ready = fragment.getView().findViewById(R.id.ttlive_lucky_box_idle);
            assertEquals(View.VISIBLE, ready.getVisibility());
            assertEquals(View.GONE, opened.getVisibility());
            ((View) ready.getParent()).performClick();
            until(() -> !links.isEmpty());
            // The first recorded link has to open the reward in the web view.
            assertTrue(links.get(0), links.get(0).startsWith("sslocal://webcast_webview?url="));
            assertEquals(View.GONE, ((View) ready.getParent()).getVisibility());
        } finally {
            // Cleanup runs even when an assertion fails: withdraw on the server's welfare, the
            // scheduler handler and the two services.
            LiveRoomFragmentTest.server().welfare.withdraw();
            RxJavaPlugins.setComputationSchedulerHandler(null);
            ServiceManager.registerService(ILiveActionHandler.class, null);
            ServiceManager.registerService(com.bytedance.android.live.user.IUserService.class, null);
        }
    }
}
