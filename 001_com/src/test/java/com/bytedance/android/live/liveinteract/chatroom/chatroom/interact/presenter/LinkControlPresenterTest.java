/*
 * Tests the anchor's link-control presenter by feeding invite messages through a fake message
 * manager to a view stub that replies as soon as it is told of an invite. The stub calls back into
 * the presenter from onInvited, so the whole chain (push, onInvited, reply, server, then
 * onReplySucceeded or onReplyResponse) finishes before push returns, as the immediate asserts
 * show. Setup starts the server, registers a proxy signed-in user and a user service with
 * ServiceManager, and attaches the view through onLoad. Teardown unloads the presenter and clears
 * the holder and both services. The last test feeds a parsed reply straight to the success
 * consumer.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.chatroom.interact.model.LinkControlResult;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkReplyResult;
import com.bytedance.android.livesdk.message.model.LinkMessage;
import com.bytedance.android.livesdk.module.UserService;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.google.gson.Gson;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableTransformer;

/** Another anchor's link invite reaches the anchor's link presenter; the anchor's answer goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class LinkControlPresenterTest {
    private static final long ROOM = 9300;

    /** The anchor's link widget as the presenter sees it: it answers every invite it gets. */
    private final class AnchorLinkView implements LinkControlPresenter.IView {
        final DataCenter dataCenter = new DataCenter();
        final List<String> heard = new ArrayList<>();
        /**
         * Agree by default. The refusal test switches this before it pushes an invite.
         */
        int replyAs = LinkControlPresenter.REPLY_AGREE;

        @Override public DataCenter getDataCenter() { return dataCenter; }
        /**
         * Returns a new registry in its initial state on each call, not a shared lifecycle.
         */
        @NonNull @Override public Lifecycle getLifecycle() { return new LifecycleRegistry(this); }
        /**
         * Identity transformer, so the presenter's subscriptions are not tied to any lifecycle
         * here.
         */
        @Override public <T> ObservableTransformer<T, T> getAutoUnbindTransformer() { return upstream -> upstream; }
        /**
         * Answers synchronously with replyAs, which makes the reply part of handling the pushed
         * message.
         */
        @Override public void onInvited(LinkMessage message) { heard.add("invited"); presenter.reply(message, replyAs); }
        @Override public void onLinkEnded(LinkMessage message) { heard.add("ended"); }
        @Override public void onReplySucceeded() { heard.add("linked"); }
        /**
         * A refused reply arrives here, recorded together with its channel id.
         */
        @Override public void onReplyResponse(long channelId, ApiResponse2 response, int matchType, int layoutType, String extraInfo) { heard.add("refused " + channelId); }
        @Override public void onLinkResult(LinkControlResult result, Throwable throwable) { }
        /**
         * An error would be logged as "error". The closed-channel step shows that this callback is
         * not reached there.
         */
        @Override public void onLinkError(Throwable throwable) { heard.add("error"); }
        @Override public void onTurnOnFailed(Throwable throwable) { }
        @Override public void onInitFailed(Throwable throwable) { }
        @Override public void onBattleFinished() { }
        @Override public void putData(String key, Object value) { }
    }

    private OpenPlatformServer server;
    private final LinkTestRoom.Messages messages = new LinkTestRoom.Messages();
    private LinkControlPresenter presenter;
    private AnchorLinkView view;

    @Before
    public void setUp() throws Exception {
        server = LinkTestRoom.startServer();
        // the host's signed-in user, who knows other users' sec ids
        CurrentUser hostUser = (CurrentUser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                        : method.getName().equals("getSecUid2") ? "sec-" + args[0] : null);
        ServiceManager.registerService(CurrentUser.class, hostUser);
        ServiceManager.registerService(IUserService.class, new UserService());

        Room room = new Room();
        room.setId(ROOM);
        view = new AnchorLinkView();
        // The presenter finds its message source under "data_message_manager", so messages pushed
        // on this fake reach it.
        view.dataCenter.put("data_message_manager", messages);
        presenter = new LinkControlPresenter(room, view.dataCenter);
        // Attaching the view comes after construction. Only then do pushed invites produce view
        // callbacks.
        presenter.onLoad(view);
    }

    @After
    public void tearDown() {
        // Unloaded first, before the singletons and services it used are cleared.
        presenter.onUnload();
        LinkCrossRoomDataHolder.inst().reset();
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(IUserService.class, null);
    }

    /** Another anchor's invite to this room, as the room's message manager hands it on. */
    private LinkMessage invite(long channelId) {
        LinkMessage message = new LinkMessage();
        // Uses the presenter's own invite constant as the message type, so the message is routed
        // to onInvited.
        message.messageType = LinkControlPresenter.MESSAGE_INVITE;
        message.channelId = channelId;
        message.inviterId = 77;
        return message;
    }

    @Test
    public void anInviteAgreedToLinksTheChannelAndKeepsItsKeys() {
        // Opens a channel on the server and gets back its id. That id is then used as the invite's
        // channelId.
        long channel = server.linkMic.openChannel(5100, 1);
        messages.push(invite(channel));

        assertEquals("[invited, linked]", view.heard.toString());
        assertEquals(LinkMicRooms.LINKED, server.linkMic.channelStatus(channel));
        // On agreement the server returns "key-" and "lm-" plus the channel id. The presenter
        // copies both into linkData and marks the link id as a string.
        assertEquals("key-" + channel, presenter.linkData.accessKey);
        assertTrue(presenter.linkData.useStringLinkMicId);
        assertEquals("lm-" + channel, presenter.linkData.linkMicIdString);
        // The channel id is also published to the cross-room holder singleton, which teardown
        // resets.
        assertEquals(channel, LinkCrossRoomDataHolder.inst().channelId);
        assertTrue(presenter.linkActive);
    }

    @Test
    public void aRefusedInviteIsHandedBackAndAnEndedOneCannotBeAnswered() {
        long channel = server.linkMic.openChannel(5100, 1);
        // Refusing makes the server hand the invite back, reported through onReplyResponse, and
        // the channel stays WATCHING.
        view.replyAs = LinkControlPresenter.REPLY_REFUSE;
        messages.push(invite(channel));

        assertEquals("[invited, refused " + channel + "]", view.heard.toString());
        assertEquals(LinkMicRooms.WATCHING, server.linkMic.channelStatus(channel));
        assertFalse(presenter.linkActive);

        // the same invite again: the server has closed it, and the agreed reply fails twice (it is retried once)
        view.replyAs = LinkControlPresenter.REPLY_AGREE;
        view.heard.clear();
        messages.push(invite(channel));
        // Neither "linked" nor "error" is recorded, and accessKey stays unset, so the failed reply
        // leaves linkData as it was.
        assertEquals("[invited]", view.heard.toString());
        assertSame(null, presenter.linkData.accessKey);
    }

    @Test
    public void aReplyWhoseLinkIdTakesMoreThan32BitsIsReadAndKept() {
        ApiResponse2<LinkReplyResult> reply = new ApiResponse2<>();
        // 6000000001 is above Integer.MAX_VALUE (2147483647), so it keeps its value only if
        // link_mic_id is read as a long.
        reply.data = new Gson().fromJson("{\"access_key\":\"key-1\",\"link_mic_id\":6000000001,\"link_mic_id_str\":\"lm-1\"}", LinkReplyResult.class);
        // The consumer runs directly with a reply and an invite for channel 1, with no network
        // involved.
        new ReplySuccessConsumer(presenter, invite(1)).accept(reply);

        assertEquals("[linked]", view.heard.toString());
        assertEquals(6_000_000_001L, presenter.linkData.linkMicId);
        // linkMicIdMap is keyed by the string id "lm-1" and maps to the same long value.
        assertEquals(Long.valueOf(6_000_000_001L), presenter.linkData.linkMicIdMap.get("lm-1"));
    }
}
