/*
 * Runs a full anchor video talk room against the local OpenPlatform server. The server gains
 * viewer Ann (615, sec-ann), current user 42 is registered, the video talk service registers
 * itself, and the room opens through LiveRoomFragmentTest helpers. Ann is then seated by a real
 * invite and reply through the link APIs before WidgetManager loads the widget into a headless
 * room fragment. The test lays out the seat list by hand, taps Ann's avatar and takes her off
 * through the sheet and a confirm dialog. It then waits for the widget's window manager to report
 * seat 0 empty and for the anchor callback to have recorded one REFRESHED event.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.InteractService;
import com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.ui.VideoTalkRoomAnchorDialog;
import com.bytedance.android.live.liveinteract.plantform.api.LinkAnchorApi;
import com.bytedance.android.live.liveinteract.plantform.api.LinkAudienceApi;
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAnchorService;
import com.bytedance.android.live.liveinteract.videotalk.VideoTalkServiceImpl;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;

import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The anchor's window on its video talk room: a tap on a guest opens the guest's sheet, whose take-off asks first and then frees the seat. */
@RunWith(RobolectricTestRunner.class)
public class VideoTalkRoomAnchorWidgetTest {
    /**
     * Room id used by the server calls, the room model, and the invite and reply alike.
     */
    private static final long ROOM = 9640;

    @After
    public void tearDown() throws Exception {
        // Signs out first and then clears process-wide state, so the next test starts with no
        // user, no video talk service and link player state 0.
        LinkTestRoom.signOut();
        // the video talk's service this test registered goes too (later rooms must not find its seats)
        java.lang.reflect.Field registered = VideoTalkServiceImpl.class.getDeclaredField("instance");
        registered.setAccessible(true);
        registered.set(null, null);
        new LiveRoomFragmentTest().noServices();
        // LinkPlayerState.inst() holds one process-wide value, put back to 0 here.
        LinkPlayerState.inst().setValue(0);
    }

    @Test
    public void aTapOnAGuestOpensItsSheetAndTakingItOffTheSeatAsksFirstThenFreesIt() {
        OpenPlatformServer server = LiveRoomFragmentTest.server();
        // The sec id sec-ann is what the invite and reply below address, and Ann is the nickname
        // the sheet shows.
        server.linkMic.addViewer(ROOM, 615, "sec-ann", "Ann");
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(42);
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(me));
        VideoTalkServiceImpl.register();
        Room room = LiveRoomFragmentTest.room(ROOM, "Talk", "anchor", 3);
        LiveRoomFragmentTest.open(room);

        // Ann is on a seat already: the anchor invited her and she agreed
        ApiServiceProvider.getInstance().getService(LinkAnchorApi.class).invite(ROOM, "sec-ann", 16).blockingFirst();
        ApiServiceProvider.getInstance().getService(LinkAudienceApi.class).reply(ROOM, "sec-ann", 1, 16).blockingFirst();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        dataCenter.put("data_is_anchor", true);
        Fragment roomFragment = new Fragment();
        // commitNow attaches the fragment at once, so WidgetManager.of can host widgets in it on
        // the next lines.
        activity.getSupportFragmentManager().beginTransaction().add(roomFragment, "room").commitNow();
        FrameLayout root = new FrameLayout(activity);
        // A generated id lets load(root.getId(), widget) find the root as the widget's container.
        root.setId(View.generateViewId());
        activity.setContentView(root);
        // Created through InteractService with null, as the room would do it; the cast fails the
        // test if another widget type comes back.
        VideoTalkRoomAnchorWidget widget = (VideoTalkRoomAnchorWidget) new InteractService().createLinkVideoTalkRoomAnchorWidget(null);
        WidgetManager.of(roomFragment, root).setDataCenter(dataCenter).load(root.getId(), widget);

        RecyclerView seats = widget.contentView.findViewById(R.id.video_talk_room_window);
        // Seat 0 fills only after the widget has the link list, so the test waits for a guest
        // there before laying out.
        LinkTestRoom.await(() -> widget.getWindowManager().guestAt(0) != null);
        // Measured and laid out by hand, 1080 wide and at most 1920 high, so the RecyclerView
        // binds its rows and position 0 has a view holder to click.
        seats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        seats.layout(0, 0, 1080, seats.getMeasuredHeight());

        seats.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.guest_avatar).performClick();
        VideoTalkRoomAnchorDialog sheet = widget.getGuestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Ann", sheet.user.getNickName());

        List<Integer> heard = new ArrayList<>();
        // Registered only now, so the list records just the events from taking Ann off and none
        // from setup.
        VideoTalkAnchorService.VideoTalkAnchorLocator.locate().setAnchorCallback(event -> heard.add(event.type));
        sheet.findViewById(R.id.disconnect).performClick();
        // The sheet closes before asking, so the confirm dialog is the latest one ShadowDialog
        // saw.
        assertFalse(sheet.isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Take Ann off the seat?", ((TextView) confirm.findViewById(R.id.ttlive_confirm_title)).getText().toString());
        // The right button confirms; the click closes the confirm dialog and starts freeing the
        // seat.
        confirm.findViewById(R.id.ttlive_confirm_right).performClick();
        assertFalse(confirm.isShowing());
        // Ann leaves her seat
        LinkTestRoom.await(() -> widget.getWindowManager().guestAt(0) == null);
        assertEquals(null, widget.getWindowManager().guestAt(0));
        // Exactly one event reached the anchor callback, and its type is REFRESHED.
        assertEquals("[" + VideoTalkServiceImpl.REFRESHED + "]", heard.toString());
    }
}
