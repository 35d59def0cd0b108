/*
 * Loads the toolbar and share widgets into one WidgetHost over a DataCenter holding room 7301 and
 * a started message manager, then presses the share button added to the room toolbar. The host
 * share service is a subclass of HostShare that records each payload and reports a wechat share at
 * once. The local server rule answers the share, and the chat side is watched through a listener
 * on the social message type. Toolbar state, the share service and the share tip property are
 * global, so tearDown resets each.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.base.model.user.UserModel;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostShare;
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars;
import com.bytedance.android.livesdk.message.model.ShareMessage;
import com.bytedance.android.livesdk.schema.LocalLiveServer;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.ugc.live.sdk.message.MessageManager;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The room's share button shares the room through the host; a share the server counts shows in the chat. */
@RunWith(RobolectricTestRunner.class)
public class LiveShareWidgetTest {
    /**
     * A JUnit rule, so the local live server is set up around each test.
     */
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    @After
    public void tearDown() {
        Toolbars.reset();
        ServiceManager.registerService(IHostShare.class, null);
        LivePluginProperties.SHOW_SHARE_TIP.setValue(true);
    }

    @Test
    public void theShareButtonSharesTheRoomAndACountedShareShowsInTheChat() {
        // the room toolbar is shared: only this test's buttons are on it
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars.reset();
        // Turned off for this test and set back to true in tearDown.
        LivePluginProperties.SHOW_SHARE_TIP.setValue(false);
        List<RoomPayload> shared = new ArrayList<>();
        // The dialog records the payload and at once reports a share on wechat, which the server
        // then counts and the chat shows.
        ServiceManager.registerService(IHostShare.class, new HostShare() {
            @Override
            public void showShareDialog(Activity activity, RoomPayload roomPayload, ShareCallback shareCallback) {
                shared.add(roomPayload);
                shareCallback.onShared("wechat", "share");
            }
        });
        Room room = new Room();
        room.setId(7301);
        room.setOwner(new User());
        // Message manager for the same room id; the listener receives only SOCIAL messages, and
        // startMessage is called before the widgets load.
        MessageManager messages = new MessageManager(7301);
        List<IMessage> chat = new ArrayList<>();
        messages.addMessageListener(MessageType.SOCIAL.getIntType(), chat::add);
        messages.startMessage();
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        dataCenter.put("data_message_manager", messages);
        WidgetHost host = new WidgetHost(dataCenter);
        // Both widgets read the same DataCenter; the toolbar widget's content view holds the
        // button container.
        LiveToolbarWidget toolbar = host.load(LiveToolbarWidget.class);
        host.load(LiveShareWidget.class);
        // Added after both widgets load; after the reset it is the only button, so it is the
        // container's first child.
        ToolbarManager.getRoomToolbar().addButton(ToolbarButton.SHARE.extended());

        View shareButton = ((LinearLayout) toolbar.contentView.findViewById(R.id.toolbar_button_container)).getChildAt(0);
        shareButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, shared.size());
        // The payload carries the id of the room in the DataCenter.
        assertEquals(7301, shared.get(0).roomId);
        assertEquals(1, chat.size());
        assertTrue(chat.get(0) instanceof ShareMessage);
        // The chat line's default pattern names the platform the share service reported.
        assertEquals("shared the live on wechat", ((ShareMessage) chat.get(0)).baseMessage.displayText.defaultPattern);

        // the server counts a room's share on a platform once
        shareButton.performClick();
        // A second share on the same platform still reaches the host, but the server does not
        // count it, so no second chat message appears.
        ShadowLooper.idleMainLooper();
        assertEquals(2, shared.size());
        assertEquals(1, chat.size());
    }

    /** A host whose share does nothing but what a test overrides. */
    static class HostShare implements IHostShare {
        @Override
        public void showReportDialog(Activity activity, RoomPayload roomPayload, String source) {
        }

        @Override
        public void share(Activity activity, RoomPayload roomPayload, ShareCallback shareCallback) {
        }

        @Override
        public void shareLive(Context context, UserModel userModel, RoomPayload roomPayload, ShareCallback shareCallback) {
        }

        @Override
        public void promotion(Activity activity, RoomPayload roomPayload) {
        }

        /**
         * Reports every channel as available.
         */
        @Override
        public boolean isShareAvailable(String channel, Activity activity) {
            return true;
        }

        @Override
        public void getShortUrl(String url, ShortUrlCallback shortUrlCallback) {
        }

        @Override
        public void showShareDialog(Activity activity, RoomPayload roomPayload, ShareCallback shareCallback) {
        }

        /**
         * Gives no conversation id for any user.
         */
        @Override
        public String getIMContactConversationId(UserModel userModel) {
            return null;
        }
    }
}
