/*
 * Loads the landscape danmaku widget into a 720 by 400 host and drives it two ways. The first test
 * starts a message manager and feeds it a chat message decoded from protobuf bytes, then a danmaku
 * message. It wraps the widget's barrage listener to record each added barrage's text while
 * forwarding every callback, and expects both texts in order with no barrage left. The second test
 * wires the room toolbar's barrage button to the same data center, clicks it to open the settings
 * dialog, and flips its switch to hide and show the widget's content.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.base.model.emoji.CardItem;
import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.emoji.EmojiServiceImpl;
import com.bytedance.android.livehostapi.business.HostResourceProvider;
import com.bytedance.android.live.emoji.api.EmojiService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.bytedance.android.livesdk.message.model.DanmakuMessage;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.ugc.live.barrage.core.Barrage;
import com.ss.ugc.live.barrage.item.BarrageItem;
import com.ss.ugc.live.barrage.model.ViewBarrage;
import com.ss.ugc.live.sdk.message.MessageManager;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The landscape room's danmaku: its chat and audio messages run across the picture, one after another. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeDanmakuBarrageWidgetTest {
    @After
    public void tearDown() {
        // ServiceManager registrations are static, so each service the first test registers is
        // cleared here, and the toolbar registry is reset because the second test adds a button to
        // the shared room toolbar.
        ServiceManager.registerService(EmojiService.class, null);
        ServiceManager.registerService(HostResourceProvider.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, null);
        Toolbars.reset();
    }

    @Test
    public void chatAndAudioMessagesRunAsDanmaku() throws Exception {
        ServiceManager.registerService(EmojiService.class, new EmojiServiceImpl());
        // the host lists no emojis
        ServiceManager.registerService(HostResourceProvider.class, new HostResourceProvider() {
            public android.graphics.drawable.Drawable getDrawable(String name) {
                return null;
            }

            public List<CardItem> getItems() {
                return new ArrayList<>();
            }
        });
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, com.bytedance.android.livesdk.LiveRoomFragmentTest.user(null));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        RoomAuthStatus auth = new RoomAuthStatus();
        // Both tests build the same auth status on a bare room, so this is the landscape chat
        // setting the widget reads in each.
        auth.landscapeChat = 1;
        Room room = new Room();
        room.mRoomAuthStatus = auth;
        MessageManager messages = new MessageManager(7004);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        // The widget is loaded for a viewer, not the anchor.
        dataCenter.put("data_is_anchor", false);
        dataCenter.put("data_message_manager", messages);
        LandscapeDanmakuBarrageWidget widget = new WidgetHost(dataCenter, 720, 400).load(LandscapeDanmakuBarrageWidget.class);
        // Messages start only after the widget is loaded, and the drain lets work posted at load
        // finish before any message is inserted.
        messages.startMessage();
        ShadowLooper.idleMainLooper();

        List<String> ran = new ArrayList<>();
        // The widget's own listener is kept so that the wrapper forwards added and removed
        // barrages to it; the wrapper only adds the recording.
        BarrageItem.BarrageListener widgetListener = widget.listener;
        widget.barrageController.setBarrageListener(new BarrageItem.BarrageListener() {
            @Override
            public void onPrintInfo(String tag, String message) {
                widgetListener.onPrintInfo(tag, message);
            }

            @Override
            public void onBarrageAdded(Barrage barrage) {
                // Each added barrage is cast to ViewBarrage to reach its text view; another
                // barrage kind would throw here.
                ran.add(((TextView) ((ViewBarrage) barrage).getView().findViewById(R.id.tv_danmaku_text)).getText().toString());
                widgetListener.onBarrageAdded(barrage);
            }

            @Override
            public void onBarrageRemoved(Barrage barrage) {
                widgetListener.onBarrageRemoved(barrage);
            }
        });
        // a viewer's chat as the server sends it, decoded as the program decodes it
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        // registerAdapters fills the map keyed by model class, and the chat decoder is then looked
        // up by ChatTextMessage.class.
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // The decoded message's text is the "hello" string, which is the first entry the run list
        // expects.
        messages.insertMessage((IMessage) decoders.get(ChatTextMessage.class).decode(new ProtoReader(new ProtoWire()
                .message(1, new ProtoWire().string(1, "WebcastChatMessage").varint(2, 7004).varint(3, 1))
                .message(2, new ProtoWire().varint(1, 3).string(3, "viewer")).string(4, "hello").bytes())));
        // A danmaku message with only its content set is inserted second, and insertion order is
        // the order the barrages are expected to run in.
        DanmakuMessage said = new DanmakuMessage();
        said.content = "from the mic";
        messages.insertMessage(said);
        ShadowLooper.idleMainLooper();

        // After one looper drain both barrages were added in insertion order, and a count of zero
        // shows none remain on the controller.
        assertEquals(Arrays.asList("hello", "from the mic"), ran);
        assertEquals(0, widget.barrageController.getBarrageCount());
    }

    @Test
    public void theSettingsSwitchTurnsTheDanmakuOffAndOnAgain() {
        // The property is set true first, so unchecking the switch is a real change from on to
        // off.
        LivePluginProperties.LANDSCAPE_BARRAGE_ENABLED.setValue(true);
        RoomAuthStatus auth = new RoomAuthStatus();
        auth.landscapeChat = 1;
        Room room = new Room();
        room.mRoomAuthStatus = auth;
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        dataCenter.put("data_is_anchor", false);
        LandscapeDanmakuBarrageWidget widget = new WidgetHost(dataCenter, 720, 400).load(LandscapeDanmakuBarrageWidget.class);
        // the room's barrage button: in a room that is not official a click opens the settings
        ToolbarBehaviorManager toolbar = (ToolbarBehaviorManager) ToolbarManager.getRoomToolbar();
        // The room toolbar is shared, so it is pointed at this test's data center before the
        // button is added; tearDown's reset clears it.
        toolbar.setDataCenter(dataCenter);
        toolbar.addButton(ToolbarButton.BARRAGE.extended());
        // The button layout is inflated against a parent for its layout params but not attached,
        // then registered under the extended barrage button so the click reaches the toolbar
        // behavior.
        View button = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(ToolbarButton.BARRAGE.getLayoutId(), new FrameLayout(RuntimeEnvironment.getApplication()), false);
        toolbar.registerButtonView(ToolbarButton.BARRAGE.extended(), button);
        button.performClick();
        // The latest dialog is expected to be the settings dialog the click opened.
        CheckBox enabled = ShadowDialog.getLatestDialog().findViewById(R.id.barrage_switch);

        // Unchecking gives INVISIBLE rather than GONE, so the content keeps its layout space while
        // hidden.
        enabled.setChecked(false);
        assertEquals(View.INVISIBLE, widget.contentView.getVisibility());
        enabled.setChecked(true);
        assertEquals(View.VISIBLE, widget.contentView.getVisibility());
    }
}
