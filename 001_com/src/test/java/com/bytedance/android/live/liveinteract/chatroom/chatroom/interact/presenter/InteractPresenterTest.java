/*
 * Opens the audience link panel inside a link dialog over a Robolectric activity, for a room the
 * local server knows. With no applicant, the panel's pager settles on its invite page (index 1).
 * After a viewer applies and the list is reloaded, the pager moves to page 0 with that one user.
 * Permitting the user links them on the server and empties the list. Permitting again fails, and
 * the server's message appears as a toast. Loading is asynchronous, so each step waits through
 * LinkTestRoom.await. Teardown drops the host context that the test registers partway through.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractAudienceContainerFragment;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.backends.pipeline.Fresco;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The audience link panel turns to its invite tab while nobody waits, and lets a row's viewer in. */
@RunWith(RobolectricTestRunner.class)
public class InteractPresenterTest {
    private static final long ROOM = 9200;

    @Test
    public void thePanelTurnsToInviteWhenNobodyWaitsAndLetsARowsViewerIn() throws Exception {
        // Guarded so that a second test in the same process does not initialize the image pipeline
        // again.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        OpenPlatformServer server = LinkTestRoom.startServer();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Room room = new Room();
        room.setId(ROOM);
        User owner = new User();
        owner.id = 1;
        room.setOwner(owner);
        DataCenter dataCenter = new DataCenter();
        // Both the dialog and the panel are given only this data center, so the room reaches them
        // through the "data_room" entry.
        dataCenter.put("data_room", room);
        LinkDialog dialog = LinkDialog.newInstance(dataCenter, activity).build();
        InteractAudienceContainerFragment panel = InteractAudienceContainerFragment.newInstance(dialog, dataCenter, 0);
        // The panel is set as the dialog's content before show(), so showing the dialog brings the
        // panel up with it.
        dialog.contentFragment = panel;
        dialog.show(activity.getSupportFragmentManager(), "link");
        // Waits until the panel's view exists and its pager has turned to the invite page.
        LinkTestRoom.await(() -> panel.getView() != null && panel.viewPager.getCurrentItem() == 1);
        assertEquals(1, panel.viewPager.getCurrentItem());

        // a viewer applies: the panel shows the apply tab, and its row lets the viewer in
        server.linkMic.addViewer(ROOM, 301, "sec-301", "Ann");
        // The apply is made directly on the server, so the presenter learns of it only when
        // loadList() fetches the list again.
        server.linkMic.apply(ROOM, "sec-301");
        InteractPresenter presenter = panel.interactPresenter;
        presenter.loadList();
        LinkTestRoom.await(() -> panel.viewPager.getCurrentItem() == 0);
        assertEquals(0, panel.viewPager.getCurrentItem());
        assertEquals(1, presenter.users.size());
        // Lets in the viewer shown in row 0, Ann with user id 301. The row is removed once the
        // server links her.
        presenter.permit(0, 301);
        LinkTestRoom.await(() -> presenter.users.isEmpty());
        assertEquals(LinkMicRooms.LINKED, server.linkMic.linkStatus(ROOM, "sec-301"));
        assertEquals(0, presenter.users.size());

        // let in again, the server refuses and its prompt shows (toasts go through the host's context)
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        // 301 is already linked and no longer applying, so the server refuses, and its text
        // becomes the latest toast.
        presenter.permit(0, 301);
        LinkTestRoom.await(() -> "The viewer has not applied".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("The viewer has not applied", ShadowToast.getTextOfLatestToast());
    }

    @After
    public void tearDown() {
        // Registering null clears the service, so later tests do not see this activity's
        // application.
        ServiceManager.registerService(IHostContext.class, null);
    }
}
