/*
 * Loads LinkCrossRoomWidget into a room fragment after an agreed channel is prepared on the local
 * server, then checks that it joins, reports and leaves that channel. setUp opens the channel and
 * answers it through LinkApi before the bar loads. It also puts the channel and the inviter into
 * the shared LinkCrossRoomDataHolder, which tearDown resets. Host log events are captured by name,
 * and the end of the link, by button or by RTC error, is checked on the server, in the room's link
 * state and in the holder.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.InteractService;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;

import java.util.HashMap;
import java.util.Map;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The anchor's bar of a link with another anchor's room, as InteractService makes it: loaded with
 * the channel the agreed invite opened, it joins it and reports the connection; its End button (or an RTC error) leaves the
 * channel, and the room's link state loses the cross-room bit.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkCrossRoomWidgetTest {
    /**
     * The room's own id; its owner, 5100, is the room the channel was opened for.
     */
    private static final long ROOM = 9800;

    private OpenPlatformServer server;
    private DataCenter dataCenter;
    private LinkCrossRoomWidget bar;
    private long channel;
    /**
     * Filled by the IHostLog below, from event name to its parameters; a later event with the same
     * name replaces the earlier one.
     */
    private final Map<String, Map<String, String>> events = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = LinkTestRoom.startServer();
        channel = server.linkMic.openChannel(5100, 1);
        // blockingFirst waits for the reply, so the channel is agreed on the server before the bar
        // loads.
        ApiServiceProvider.getInstance().getService(LinkApi.class).reply(channel, ROOM, 1, 77, null).blockingFirst();
        LinkCrossRoomDataHolder.inst().channelId = channel;
        // the invite this anchor agreed to (from anchor 77)
        LinkCrossRoomDataHolder.inst().opponentId = 77;
        // IHostLog is given as a method reference, so each logged event lands in the map.
        ServiceManager.registerService(IHostLog.class, (IHostLog) events::put);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Room room = new Room();
        room.setId(ROOM);
        room.setOwner(new User());
        // Owner 5100 matches the room that openChannel was called with, which makes this anchor
        // the invitee.
        room.owner.setId(5100);
        dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        // The link state starts at 4, the cross-room state that an agreed invite sets.
        dataCenter.put("data_link_state", 4);
        Fragment roomFragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(roomFragment, "room").commitNow();
        FrameLayout root = new FrameLayout(activity);
        // The generated id lets WidgetManager load the bar into this container by id.
        root.setId(View.generateViewId());
        activity.setContentView(root);
        bar = (LinkCrossRoomWidget) new InteractService().createLinkCrossRoomWidget(null, new FrameLayout(activity));
        WidgetManager.of(roomFragment, root).setDataCenter(dataCenter).load(root.getId(), bar);
        // Joining is asynchronous; the bar's content shows once it has joined.
        LinkTestRoom.await(() -> bar.contentView.getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        LinkCrossRoomDataHolder.inst().reset();
        ServiceManager.registerService(IHostLog.class, null);
    }

    @Test
    public void theBarJoinsTheLinkAndItsEndLeavesIt() {
        assertEquals(View.VISIBLE, bar.contentView.getVisibility());
        assertEquals(channel, bar.presenter.channelId);
        // the connection is reported once, this anchor as the invitee
        Map<String, String> connected = events.get("connection_success");
        assertEquals("invitee", connected.get("anchor_type"));
        assertEquals("77", connected.get("inviter_id"));
        assertEquals("5100", connected.get("invitee_id"));

        bar.contentView.findViewById(R.id.cross_room_end).performClick();
        // The End button leaves the channel, and the test waits until the bar hides.
        LinkTestRoom.await(() -> bar.contentView.getVisibility() == View.GONE);
        assertEquals(LinkMicRooms.WATCHING, server.linkMic.channelStatus(channel));
        // Leaving clears both the room's link state and the holder's channel to 0.
        assertEquals(Integer.valueOf(0), dataCenter.get("data_link_state"));
        assertEquals(0, LinkCrossRoomDataHolder.inst().channelId);
    }

    @Test
    public void anRtcErrorEndsTheLink() throws InterruptedException {
        // The error is raised on another thread and joined, and only then does the test wait for
        // the bar to hide.
        Thread engine = new Thread(() -> bar.presenter.rtcListener.onError(-3, 5, new Exception("busy")));
        engine.start();
        engine.join();
        LinkTestRoom.await(() -> bar.contentView.getVisibility() == View.GONE);
        assertEquals(LinkMicRooms.WATCHING, server.linkMic.channelStatus(channel));
        assertEquals(Integer.valueOf(0), dataCenter.get("data_link_state"));
    }
}
