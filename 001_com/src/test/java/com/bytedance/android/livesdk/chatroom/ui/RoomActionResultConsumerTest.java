/*
 * Checks that room menu actions posted on the event bus as DislikeMenuEvents reach the open room.
 * Codes 0 and 1 follow and unfollow through the local server, and code 3 shares the room to the
 * event's contact through the host's share service. signedIn is public and builds a reflective
 * CurrentUser, which the room code reads to learn who is acting.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.bytedance.android.live.base.model.user.UserModel;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostShare;
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.dislike.event.DislikeMenuEvent;
import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The room menu's actions (DislikeMenuEvent on the bus) reach the room layer: follow, unfollow, share to a contact. */
@RunWith(RobolectricTestRunner.class)
public class RoomActionResultConsumerTest {
    @After
    public void noServices() {
        // The share proxy is cleared first, then the shared teardown removes the other services.
        ServiceManager.registerService(IHostShare.class, null);
        new LiveRoomFragmentTest().noServices();
    }

    /** A signed-in viewer whose follow requests are the user module's own. */
    public static void signedIn(String secUid) {
        // The proxy runs the interface's default methods except those named isLog…, answers true
        // for every boolean method, returns the user model for methods whose return type accepts
        // it, and returns null otherwise. So sign-in checks pass, and the follow request carries
        // this secUid.
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(7);
        me.setSecUid(secUid);
        ServiceManager.registerService(CurrentUser.class, (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(),
                new Class<?>[]{CurrentUser.class}, (proxy, method, args) -> method.isDefault() && !method.getName().startsWith("isLog")
                        ? InvocationHandler.invokeDefault(proxy, method, args)
                        : method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType().isInstance(me) ? me : null));
    }

    @Test
    public void theMenusFollowAndUnfollowGoToTheServerAndItsShareGoesToTheContact() throws Exception {
        signedIn("menu-viewer");
        List<RoomPayload> shared = new ArrayList<>();
        ServiceManager.registerService(IHostShare.class, (IHostShare) Proxy.newProxyInstance(IHostShare.class.getClassLoader(),
                new Class<?>[]{IHostShare.class}, (proxy, method, args) -> {
                    if (method.getName().equals("shareLive")) {
                        // The payload is the third argument. The callback, the fourth, is told at
                        // once that sharing succeeded, which is what raises the "Shared" toast.
                        shared.add((RoomPayload) args[2]);
                        ((ShareCallback) args[3]).onShared("im", "share");
                        return null;
                    }
                    return method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
                }));
        Room room = LiveRoomFragmentTest.room(7331, "Menu", "anchor", 3);
        LiveRoomFragmentTest.open(room);

        // Code 0 follows. The wait polls the local server's follow table for this viewer's secUid.
        EventBus.getInstance().post(new DislikeMenuEvent(0, room, null));
        OfficialLuckyBoxWidgetTest.waitFor(() -> LiveRoomFragmentTest.server().follows.follows("menu-viewer", 42));
        EventBus.getInstance().post(new DislikeMenuEvent(1, room, null));
        OfficialLuckyBoxWidgetTest.waitFor(() -> !LiveRoomFragmentTest.server().follows.follows("menu-viewer", 42));

        DislikeMenuEvent share = new DislikeMenuEvent(3, room, null);
        // The contact's id is given as the string "88" and arrives in the payload as the number
        // 88.
        share.setContact(new UserModel(null, 0, false, "friend", null, "88"));
        EventBus.getInstance().post(share);
        ShadowLooper.idleMainLooper();
        // (every room layer still open hears the bus: the screens of earlier tests too)
        assertFalse(shared.isEmpty());
        // Only the last payload is this screen's, so that is the one checked against the contact
        // and the room.
        assertEquals(88, shared.get(shared.size() - 1).userId);
        assertSame(room, shared.get(shared.size() - 1).room);
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
    }
}
