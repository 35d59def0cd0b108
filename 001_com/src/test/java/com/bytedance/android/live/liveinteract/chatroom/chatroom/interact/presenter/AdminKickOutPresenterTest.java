/*
 * Tests AdminKickOutPresenter with room 9600 on a local server. setUp makes viewer Ed apply and
 * permits him through LinkApi, so Ed is already linked when each test starts. The presenter gets a
 * room and a DataCenter that holds LinkTestRoom's message manager. Kicking out is asynchronous, so
 * the test waits for the presenter's toast and then checks the server's link status. Link messages
 * are passed straight to onMessage to check the toasts shown for an answered invite.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.base.model.user.FollowInfo;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.message.model.InviteAction;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A room's admin disconnects a linked guest; an invited viewer's refusal is told. */
@RunWith(RobolectricTestRunner.class)
public class AdminKickOutPresenterTest {
    private static final long ROOM = 9600;

    private OpenPlatformServer server;
    private AdminKickOutPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = LinkTestRoom.startServer();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        server.linkMic.addViewer(ROOM, 401, "sec-ed", "Ed");
        server.linkMic.apply(ROOM, "sec-ed");
        // blockingFirst waits for the permit reply, so Ed's link is in place before the presenter
        // is built.
        ApiServiceProvider.getInstance().getService(LinkApi.class).permit(ROOM, 401, "sec-ed").blockingFirst();

        Room room = new Room();
        room.setId(ROOM);
        User owner = new User();
        owner.setId(5400);
        owner.setFollowInfo(new FollowInfo());
        room.setOwner(owner);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_message_manager", new LinkTestRoom.Messages());
        presenter = new AdminKickOutPresenter(room, dataCenter);
    }

    @After
    public void tearDown() {
        presenter.onDestroy();
        ServiceManager.registerService(IHostContext.class, null);
        // SessionStats is a singleton, reset so that its state does not reach the next test.
        SessionStats.getInstance().reset();
    }

    private static User guest() {
        User user = new User();
        user.setId(401);
        user.setSecUid("sec-ed");
        user.setNickName("Ed");
        return user;
    }

    @Test
    public void theAdminDisconnectsALinkedGuest() {
        // kickOut2 takes the guest's id, sec uid and nickname, and the nickname appears in the
        // toast.
        presenter.kickOut2(guest());
        LinkTestRoom.await(() -> "Ed is disconnected".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ed is disconnected", ShadowToast.getTextOfLatestToast());
        // After the kick the server shows Ed back to watching.
        assertEquals(LinkMicRooms.WATCHING, server.linkMic.linkStatus(ROOM, "sec-ed"));

        // the kick-out is over: another may be asked
        assertEquals(false, presenter.isKickingOut);
    }

    @Test
    public void anInvitedViewersRefusalIsToldWithTheServersTextOrTheDefault() {
        LinkMessage2 refused = new LinkMessage2();
        refused.messageType = 13;
        // The action field holds the enum's ordinal, not the enum itself.
        refused.action = InviteAction.Reject.ordinal();
        refused.prompt = "Ed is busy";
        presenter.onMessage(refused);
        assertEquals("Ed is busy", ShadowToast.getTextOfLatestToast());

        // With no prompt from the server, the presenter falls back to its own default text.
        refused.prompt = null;
        presenter.onMessage(refused);
        assertEquals("The viewer declined the link invite", ShadowToast.getTextOfLatestToast());

        // Resetting the toast record means the count below covers only the agree message.
        ShadowToast.reset();
        LinkMessage2 agreed = new LinkMessage2();
        agreed.messageType = 13;
        agreed.action = InviteAction.Agree.ordinal();
        presenter.onMessage(agreed);
        // An agreed invite shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
