/*
 * Builds an OBS danmaku widget in a 720 by 400 WidgetHost over a DataCenter that marks the user as
 * anchor and holds a landscape-chat room and a message manager. The test wraps the widget's
 * barrage listener so each barrage that starts is recorded by its text before the widget's own
 * listener sees it. It then inserts one chat and one danmaku message. Draining the main looper
 * lets both run and leave, so the recorded order and an empty controller are checked last.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.BarrageMessage;
import com.bytedance.android.livesdk.message.model.DanmakuMessage;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.ugc.live.barrage.core.Barrage;
import com.ss.ugc.live.barrage.item.BarrageItem;
import com.ss.ugc.live.barrage.model.ViewBarrage;
import com.ss.ugc.live.sdk.message.MessageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The OBS room's danmaku layer runs the room's chat and audio danmaku messages across the screen. */
@RunWith(RobolectricTestRunner.class)
public class OBSDanmakuBarrageWidgetTest {
    @Test
    public void chatAndDanmakuMessagesRunAsDanmaku() {
        RoomAuthStatus auth = new RoomAuthStatus();
        // The room allows landscape chat through its auth status, set before the widget loads.
        auth.landscapeChat = 1;
        Room room = new Room();
        room.mRoomAuthStatus = auth;
        MessageManager messages = new MessageManager(7003);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        dataCenter.put("data_is_anchor", true);
        dataCenter.put("data_message_manager", messages);
        OBSDanmakuBarrageWidget widget = new WidgetHost(dataCenter, 720, 400).load(OBSDanmakuBarrageWidget.class);
        // Started after load and then drained, so the widget is set up before any message arrives.
        messages.startMessage();
        ShadowLooper.idleMainLooper();

        // the danmaku that start running, seen beside the widget's own listener
        List<String> ran = new ArrayList<>();
        // Keeps the widget's own listener and forwards every callback to it, so the widget behaves
        // as before while the test records each added barrage.
        BarrageItem.BarrageListener widgetListener = widget.barrageListener;
        widget.barrageController.setBarrageListener(new BarrageItem.BarrageListener() {
            @Override
            public void onPrintInfo(String tag, String message) {
                widgetListener.onPrintInfo(tag, message);
            }

            @Override
            public void onBarrageAdded(Barrage barrage) {
                ran.add(text(barrage));
                widgetListener.onBarrageAdded(barrage);
            }

            @Override
            public void onBarrageRemoved(Barrage barrage) {
                widgetListener.onBarrageRemoved(barrage);
            }
        });
        BarrageMessage chat = new BarrageMessage();
        chat.content = "hello";
        messages.insertMessage(chat);
        DanmakuMessage said = new DanmakuMessage();
        said.content = "from the mic";
        messages.insertMessage(said);
        // One drain of the main looper lets both barrages start and be removed.
        ShadowLooper.idleMainLooper();

        // both ran across the screen and are gone
        assertEquals(Arrays.asList("hello", "from the mic"), ran);
        // Zero left shows each barrage was removed once it finished.
        assertEquals(0, widget.barrageController.getBarrageCount());
    }

    /**
     * Reads a barrage's text; the cast expects a ViewBarrage whose view has a barrage_text view.
     */
    private static String text(Object barrage) {
        return ((TextView) ((ViewBarrage) barrage).getView().findViewById(R.id.barrage_text)).getText().toString();
    }
}
