package com.bytedance.android.live.liveinteract.videotalk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState;
import com.bytedance.android.live.liveinteract.plantform.api.LinkAnchorApi;
import com.bytedance.android.live.liveinteract.plantform.api.LinkAudienceApi;
import com.bytedance.android.live.liveinteract.videotalk.VideoTalkServiceImpl;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A viewer's window on a video talk room: the room's guests on their seats; an empty seat, confirmed, applies for it. */
@RunWith(RobolectricTestRunner.class)
public class VideoTalkRoomGuestWidgetTest {
    private static final long ROOM = 9620;

    @After
    public void tearDown() {
        LinkTestRoom.signOut();
        new LiveRoomFragmentTest().noServices();
        LinkPlayerState.inst().setValue(0);
    }

    /** The viewer's seats of the video talk room {@code roomId}, as the room shows them to this device's viewer (700). */
    private VideoTalkRoomGuestWidget openSeats(long roomId) {
        // this device's viewer is signed in; the SDK's start registered the video talk's service
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(700);
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(me));
        VideoTalkServiceImpl.register();
        Room room = LiveRoomFragmentTest.room(roomId, "Talk", "anchor", 3);
        LiveRoomFragmentTest.open(room);
        ServiceManager.registerService(IBroadcastService.class, java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IBroadcastService.class}, (proxy, method, args) -> null));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        return LinkTestRoom.loadInRoom(activity, dataCenter, VideoTalkRoomGuestWidget.class);
    }

    /** Loads the room's guest list again until the condition holds; then lays the seats out. */
    private static RecyclerView seatsOnceListed(VideoTalkRoomGuestWidget widget, java.util.function.BooleanSupplier condition) {
        LinkTestRoom.await(() -> {
            ((com.bytedance.android.live.liveinteract.videotalk.manager.VideoTalkManager) VideoTalkServiceImpl.getInstance().getQueue()).refreshGuests(true);
            return condition.getAsBoolean();
        });
        RecyclerView seats = widget.contentView.findViewById(R.id.video_talk_room_window);
        seats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        seats.layout(0, 0, 1080, seats.getMeasuredHeight());
        return seats;
    }

    @Test
    public void theSeatsShowTheLinkedGuestAndAConfirmedEmptySeatIsAppliedFor() {
        OpenPlatformServer server = LiveRoomFragmentTest.server();
        server.linkMic.addViewer(ROOM, 613, "sec-guest", "Guest");
        VideoTalkRoomGuestWidget widget = openSeats(ROOM);

        // another viewer joins the talk (the anchor invites, it agrees); the room's guest list is loaded again
        ApiServiceProvider.getInstance().getService(LinkAnchorApi.class).invite(ROOM, "sec-guest", 16).blockingFirst();
        ApiServiceProvider.getInstance().getService(LinkAudienceApi.class).reply(ROOM, "sec-guest", 1, 16).blockingFirst();
        RecyclerView seats = seatsOnceListed(widget, () -> widget.getWindowManager().guestAt(0) != null);
        assertEquals(6, seats.getAdapter().getItemCount());
        assertEquals("Guest", ((TextView) seats.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.guest_name)).getText().toString());
        assertEquals(seats.getContext().getString(R.string.ttlive_video_talk_seat_empty_guest_status_text),
                ((TextView) seats.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_empty_tips)).getText().toString());

        // the viewer taps the second seat: asked first, then it applies for seat 2
        seats.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog confirm = (AlertDialog) widget.getConfirmDialog();
        assertNotNull(confirm);
        assertEquals(0, server.linkMic.appliedSeat(ROOM));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LinkTestRoom.await(() -> server.linkMic.appliedSeat(ROOM) == 2);
        assertEquals(2, server.linkMic.appliedSeat(ROOM));
        assertNull(widget.getConfirmDialog());
    }

    @Test
    public void aRoomClosedWhileTheLinkPermissionIsAskedSendsNoApply() {
        long room = ROOM + 2;
        OpenPlatformServer server = LiveRoomFragmentTest.server();
        VideoTalkRoomGuestWidget widget = openSeats(room);
        RecyclerView seats = seatsOnceListed(widget, () -> true);

        // the viewer confirms the first seat, which asks the server whether it may link; the room closes before the answer
        seats.findViewHolderForAdapterPosition(0).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) widget.getConfirmDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        FragmentActivity activity = (FragmentActivity) widget.context;
        activity.getSupportFragmentManager().beginTransaction().remove(activity.getSupportFragmentManager().findFragmentByTag("room")).commitNow();
        assertNull(widget.getPresenter());

        LinkTestRoom.await(() -> server.linkMic.applied(room));
        assertFalse(server.linkMic.applied(room));
    }

    @Test
    public void aGuestOnASeatMovesToTheEmptySeatItTaps() {
        long room = ROOM + 1;
        LiveRoomFragmentTest.server().linkMic.addViewer(room, 700, "sec-me", "Me");
        VideoTalkRoomGuestWidget widget = openSeats(room);
        // the anchor invites this device's viewer, who agrees (its answer names the inviter) and takes the first seat
        ApiServiceProvider.getInstance().getService(LinkAnchorApi.class).invite(room, "sec-me", 16).blockingFirst();
        ApiServiceProvider.getInstance().getService(LinkAudienceApi.class).reply(room, "sec-anchor", 1, 16).blockingFirst();
        RecyclerView seats = seatsOnceListed(widget, () -> widget.getWindowManager().guestAt(0) != null);

        // the guest taps the third seat: the seat sheet asks the server to move it there
        seats.findViewHolderForAdapterPosition(2).itemView.performClick();
        widget.getConfirmDialog().findViewById(R.id.video_talk_room_apply).performClick();
        seatsOnceListed(widget, () -> widget.getWindowManager().guestAt(2) != null);
        assertEquals("Me", widget.getWindowManager().guestAt(2).getUser().getNickName());
        assertNull(widget.getWindowManager().guestAt(0));
        assertEquals(3, VideoTalkServiceImpl.getInstance().getSeat());
    }
}
