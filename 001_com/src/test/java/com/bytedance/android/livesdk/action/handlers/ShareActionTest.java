/*
 * Runs the share action end to end inside an opened room screen. The host's app and share services
 * are replaced by dynamic proxies, and then the share link is handled. The test checks the payload
 * handed to the share panel and the chat message that comes back. That message is caught by a
 * listener on the room's message manager and, after layout, appears in the first row of the room's
 * message list. The teardown puts back each service the test replaced, so later tests start from
 * the same registry.
 */
package com.bytedance.android.livesdk.action.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livehostapi.business.IHostShare;
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.action.ActionHandler;
import com.bytedance.android.livesdk.message.model.ShareMessage;
import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The "share" action link shares the open room through the host's share panel; the share that the
 * server counts shows its text in the room's chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActionTest {
    /**
     * Captured when the test instance is built, before the test swaps in its own i18n service, so
     * tearDown can register this one again.
     */
    private final com.bytedance.android.live.i18n.I18nProvider i18n = ServiceManager.getService(com.bytedance.android.live.i18n.I18nProvider.class);

    @After
    public void tearDown() {
        // Runs the room-screen test's noServices on a fresh instance first. The registrations
        // after it clear this test's own proxies and user services.
        new LiveRoomFragmentTest().noServices();
        ServiceManager.registerService(IHostShare.class, null);
        ServiceManager.registerService(IHostApp.class, null);
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(com.bytedance.android.live.i18n.I18nProvider.class, i18n);
    }

    @Test
    public void theShareLinkSharesTheOpenRoomAndTheCountedShareShowsInItsChat() throws InterruptedException {
        // the SDK's i18n service, which its start registers: the chat row's text goes through it
        ServiceManager.registerService(com.bytedance.android.live.i18n.I18nProvider.class, new com.bytedance.android.livesdk.module.I18nServices());
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7811, "Evening", "anchor", 10));
        Activity activity = fragment.requireActivity();
        // getCurrentActivity answers with the room's activity, and every other IHostApp method
        // answers null.
        ServiceManager.registerService(IHostApp.class, (IHostApp) Proxy.newProxyInstance(IHostApp.class.getClassLoader(),
                new Class<?>[]{IHostApp.class}, (proxy, method, args) -> "getCurrentActivity".equals(method.getName()) ? activity : null));
        List<RoomPayload> shared = new ArrayList<>();
        // the host's share panel: the user picks the platform "wechat"; the host tells the action "share"
        ServiceManager.registerService(IHostShare.class, (IHostShare) Proxy.newProxyInstance(IHostShare.class.getClassLoader(),
                new Class<?>[]{IHostShare.class}, (proxy, method, args) -> {
                    // args[1] is kept as the room payload, and the callback in args[2] runs at
                    // once, still inside showShareDialog.
                    if ("showShareDialog".equals(method.getName())) {
                        shared.add((RoomPayload) args[1]);
                        ((ShareCallback) args[2]).onShared("wechat", "share");
                    }
                    // Boolean methods need a non-null value to unbox, so they get false; all other
                    // methods get null.
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        List<IMessage> chat = new ArrayList<>();
        // Registered before the link is handled, so the SOCIAL message the share produces is not
        // missed.
        fragment.messageManager.addMessageListener(MessageType.SOCIAL.getIntType(), chat::add);

        assertTrue(ActionHandler.getInstance().handle("sslocal://webcast_action?action=share&enter_from=web"));
        // the report goes to the local server off the main thread
        OfficialLuckyBoxWidgetTest.waitFor(() -> !chat.isEmpty());

        // One payload means the panel was asked once, and its room id 7811 is the room opened
        // above.
        assertEquals(1, shared.size());
        assertEquals(7811, shared.get(0).roomId);
        assertEquals(1, chat.size());
        // ShareCallback reports its second argument as the share's platform, which the server's text names
        assertEquals("shared the live on share", ((ShareMessage) chat.get(0)).baseMessage.displayText.defaultPattern);
        // Runs the main looper's pending work, so the message list has the new row before it is
        // laid out.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView list = fragment.getView().findViewById(com.bytedance.android.livesdk.R.id.message_list_view);
        // An exact 480 by 800 measure and layout make the RecyclerView bind its rows. Child 0 is
        // then expected to be the share row.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("shared the live on share", ((android.widget.TextView) list.getChildAt(0)
                .findViewById(com.bytedance.android.livesdk.R.id.ttlive_text_message)).getText().toString());
    }
}
