/*
 * Runs the anchor's link widget against a local OpenPlatformServer in which viewer Ed, id 401, has
 * applied. Loading the widget registers it with AnchorService.AnchorLocator. The anchor then
 * permits Ed, and the join timeout is fired by moving a TestScheduler that replaces RxJava's
 * computation scheduler. The disconnect sheet is driven through its confirmation dialog, and
 * destroying the widget clears the locator again.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkInRoomVideoAnchorPresenter;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.ui.LinkInRoomVideoAnchorDialog;
import com.bytedance.android.live.liveinteract.plantform.base.AnchorService;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The anchor's link widget opens the link and is then the room's AnchorService: the sheet on a
 * linked viewer disconnects that guest once the anchor confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkInRoomVideoAnchorWidgetTest {
    private static final long ROOM = 9600;

    /**
     * Kept in a field so tearDown can destroy it if the test fails before its own onDestroy.
     */
    private LinkInRoomVideoAnchorWidget widget;

    @After
    public void tearDown() {
        // Null when the test already destroyed the widget, which avoids a second onDestroy.
        if (widget != null) {
            widget.onDestroy();
        }
        LinkPkDataManager.getInstance().reset();
        // Drops the TestScheduler hook and, on the next line, the host context, so neither carries
        // into later tests.
        RxJavaPlugins.reset();
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void theLinkedViewersSheetDisconnectsTheGuestAfterConfirming() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Timed Rx work on the computation scheduler now runs only when clock is advanced, so the
        // join timeout fires exactly when the test chooses.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        OpenPlatformServer server = LinkTestRoom.startServer();
        server.linkMic.addViewer(ROOM, 401, "sec-ed", "Ed");
        server.linkMic.apply(ROOM, "sec-ed");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        Room room = new Room();
        room.setId(ROOM);
        User owner = new User();
        owner.setId(5400);
        room.setOwner(owner);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);

        // Proves the locator is empty before load, so the assertion after load shows that loading
        // registered this widget.
        assertNull(AnchorService.AnchorLocator.getService());
        widget = LinkTestRoom.loadInRoom(activity, dataCenter, LinkInRoomVideoAnchorWidget.class);
        // Runs main-looper work posted during load before the locator is read.
        ShadowLooper.idleMainLooper();
        AnchorService service = AnchorService.AnchorLocator.getService();
        assertSame(widget, service);

        // the anchor lets in Ed, who applied; not joined in time, the anchor is told
        List<Long> timedOut = new ArrayList<>();
        widget.setAnchorLinkCallback(new LinkInRoomVideoAnchorPresenter.Listener() {
            @Override public void onPermitSuccess(long userId) { }
            @Override public void onPermitFailed(long userId, Throwable throwable) { }
            @Override public void onJoinChannelFailed() { }
            @Override public void onUserTimeout(User user) {
                timedOut.add(user.getId());
            }
        });
        // Ed is the only applicant, so index 0 is his entry.
        LinkMicUser applicant = service.getLinkController().applyList.get(0);
        service.setAnchorLinkInfo(applicant);
        ShadowLooper.idleMainLooper();
        assertEquals(LinkMicRooms.LINKED, server.linkMic.linkStatus(ROOM, "sec-ed"));
        assertEquals(1, service.getLinkCount());
        // Advancing by exactly the widget's timeout fires the pending join check; Ed never joins,
        // so onUserTimeout reports 401.
        clock.advanceTimeBy(LinkInRoomVideoAnchorWidget.USER_JOIN_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals("[401]", timedOut.toString());
        // The fired timeout is removed from the widget's pending set.
        assertTrue(widget.pendingTimeouts.isEmpty());

        LinkInRoomVideoAnchorDialog sheet = new LinkInRoomVideoAnchorDialog(activity, true, applicant.getUser());
        sheet.show();
        sheet.findViewById(R.id.ll_disconnect).performClick();
        // Clicking disconnect opens a confirmation dialog; the next assertion shows Ed stays
        // LINKED until it is confirmed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(LinkMicRooms.LINKED, server.linkMic.linkStatus(ROOM, "sec-ed"));
        confirm.findViewById(2131166344).performClick();
        ShadowLooper.idleMainLooper();
        // Only after the confirming click and a looper idle does the server put Ed back to
        // WATCHING and the link count drop to 0.
        assertEquals(LinkMicRooms.WATCHING, server.linkMic.linkStatus(ROOM, "sec-ed"));
        assertEquals(0, service.getLinkCount());

        widget.onDestroy();
        // Cleared so tearDown does not destroy the widget again; the locator is empty after
        // onDestroy.
        widget = null;
        assertNull(AnchorService.AnchorLocator.getService());
    }
}
