/*
 * Robolectric tests of the link user action sheet. setUp starts the local server and registers a
 * host context. It also registers a proxied UserHostService whose user() answers as signed-in user
 * 1, then has Ann (viewer 101) invited and agreeing through the anchor and audience APIs. The
 * first test opens the sheet on Ann as anchor, confirms the kick through the newest dialog, and
 * checks that the server's status for her falls back to watching. The second opens the sheet for
 * user 1 with the own mic already off and clicks mute. tearDown registers null for both services
 * again.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkBattlePresenter;
import com.bytedance.android.live.liveinteract.plantform.api.LinkAnchorApi;
import com.bytedance.android.live.liveinteract.plantform.api.LinkAudienceApi;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.avframework.livestreamv2.core.Client;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/** The anchor opens the sheet on a linked guest and disconnects them: the guest leaves the link. */
@RunWith(RobolectricTestRunner.class)
public class LinkUserActionDialogTest {
    /**
     * Shared by the server calls in setUp and the Room each test builds; the server's status
     * checks only line up if both use the same id.
     */
    private static final long ROOM = 9500;
    private OpenPlatformServer server;

    @Before
    public void setUp() throws Exception {
        // Kept in a field so the first test can read the server's link status for Ann before and
        // after the kick.
        server = LinkTestRoom.startServer();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        // the anchor (user 1) is signed in on this device
        com.bytedance.android.live.base.model.user.CurrentUser signedIn = new com.bytedance.android.live.base.model.user.CurrentUser();
        signedIn.setId(1);
        // Default methods run their own bodies through invokeDefault, and the four named methods
        // answer as user 1. Every other method returns null, which only fits methods with object
        // results: a primitive result would fail to unbox.
        CurrentUser anchor = (CurrentUser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                        : method.getName().equals("getUserId") ? (Object) 1L
                        : method.getName().equals("getCurUser") ? signedIn
                        : method.getName().equals("isLoggedIn") || method.getName().equals("canAdminOperate") ? (Object) true : null);
        // Only user() answers, always with the anchor proxy above; any other call on this service
        // yields null.
        ServiceManager.registerService(UserHostService.class, (UserHostService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UserHostService.class}, (proxy, method, args) -> method.getName().equals("user") ? anchor : null));
        // Ann watches the room on her device, is invited and agrees: she is linked
        server.linkMic.addViewer(ROOM, 101, "sec-ann", "Ann");
        // blockingFirst waits for each response, so the invite is in before the reply and the link
        // exists before any test body runs.
        ApiServiceProvider.getInstance().getService(LinkAnchorApi.class).invite(ROOM, "sec-ann", 2).blockingFirst();
        ApiServiceProvider.getInstance().getService(LinkAudienceApi.class).reply(ROOM, "sec-ann", 1, 2).blockingFirst();
    }

    @After
    public void tearDown() {
        // Null is registered for both services so the signed-in anchor and host context do not
        // carry into other test classes.
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void theAnchorDisconnectsALinkedGuest() {
        // Precondition from setUp: Ann starts linked, so the WATCHING check at the end proves the
        // kick changed her state.
        assertEquals(LinkMicRooms.LINKED, server.linkMic.linkStatus(ROOM, "sec-ann"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Room room = new Room();
        room.setId(ROOM);
        User ann = new User();
        ann.setId(101);
        ann.setSecUid("sec-ann");
        ann.setNickName("Ann");
        LinkMicUser guest = new LinkMicUser();
        guest.user = ann;
        // Built with true and no Client here; the second test passes false and a Client, which is
        // the only difference in how the two sheets are made.
        LinkUserActionDialog sheet = new LinkUserActionDialog(activity, new DataCenter(), guest,
                new LinkBattlePresenter(room), true, null, null);
        sheet.show();
        // Runs work queued on the main looper by show, so the status text is filled in before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Linked with Ann", ((android.widget.TextView) sheet.findViewById(R.id.link_action_status)).getText().toString());

        sheet.findViewById(R.id.link_action_kick).performClick();
        // The kick opens a confirm dialog, and getLatestDialog returns it because it is the newest
        // dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Disconnect Ann?", ((android.widget.TextView) confirm.findViewById(R.id.ttlive_confirm_title)).getText().toString());
        // The left button is the one that goes ahead; the server, toast and sheet checks below
        // show the disconnect ran.
        confirm.findViewById(R.id.ttlive_confirm_left).performClick();
        // Lets the main looper handle what the confirm queued before the server status, toast and
        // sheet state are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LinkMicRooms.WATCHING, server.linkMic.linkStatus(ROOM, "sec-ann"));
        assertEquals("Ann has left the link", ShadowToast.getTextOfLatestToast());
        // The sheet closes itself once the guest is gone.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aGuestWhoseMicIsAlreadyOffIsNotLeftBehindTheLoader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Room room = new Room();
        room.setId(ROOM);
        User self = new User();
        self.setId(1);
        LinkMicUser guest = new LinkMicUser();
        guest.user = self;
        LinkBattlePresenter presenter = new LinkBattlePresenter(room);
        // Set before the sheet is built so the mute click meets a mic that is already off.
        presenter.selfAudioOn = false;
        // Every call on this Client returns null, so whatever the sheet asks of the stream client
        // has no effect.
        Client client = (Client) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Client.class}, (proxy, method, args) -> null);
        LinkUserActionDialog sheet = new LinkUserActionDialog(activity, new DataCenter(), guest, presenter, false, client, null);
        sheet.show();
        shadowOf(Looper.getMainLooper()).idle();

        sheet.findViewById(R.id.link_action_mute).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Whatever dialog was shown last must not still be showing once the main looper is idle
        // after the click.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
