/*
 * Loads the hot spot widget with a room whose trending topic is set, then checks two paths. A hot
 * spot message with a topic replaces both the shown text and the room's own topic; one without a
 * topic hides the container, and the show flag in the data center follows each change. A widget
 * unloaded and loaded again for a room without a topic must stay hidden, even after the keyboard
 * status goes from open to closed.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.HotSpotMessage;
import com.bytedance.android.livesdkapi.depend.model.live.LiveHotSpotInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.ugc.live.sdk.message.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The room's trending topic: the room's own shows, a room message changes it, one without a topic hides it. */
@RunWith(RobolectricTestRunner.class)
public class LiveHotSpotWidgetTest {
    private static LiveHotSpotInfo topic(String name) {
        LiveHotSpotInfo info = new LiveHotSpotInfo();
        info.topic = name;
        return info;
    }

    @Test
    public void theTopicFollowsTheRoomsHotspotMessages() {
        Room room = new Room();
        room.setLiveHotSpotInfo(topic("Snow in the city"));
        MessageManager messages = new MessageManager(7005);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        dataCenter.put("data_message_manager", messages);
        WidgetHost host = new WidgetHost(dataCenter);
        LiveHotSpotWidget widget = host.load(LiveHotSpotWidget.class);
        messages.startMessage();
        TextView text = widget.contentView.findViewById(R.id.hotspot_text);
        assertEquals("Snow in the city", text.getText().toString());
        assertEquals(View.VISIBLE, widget.containerView.getVisibility());
        // The show flag is published at load, not only when a message arrives.
        assertEquals(Boolean.TRUE, dataCenter.get("cmd_update_live_hotspot_show"));

        HotSpotMessage changed = new HotSpotMessage();
        changed.liveHotSpotInfo = topic("Rain tomorrow");
        messages.insertMessage(changed);
        ShadowLooper.idleMainLooper();
        assertEquals("Rain tomorrow", text.getText().toString());
        // The widget writes the new topic back into the room object, so later readers of the room
        // see it.
        assertEquals("Rain tomorrow", room.getLiveHotSpotInfo().topic);

        messages.insertMessage(new HotSpotMessage());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, widget.containerView.getVisibility());
        assertEquals(Boolean.FALSE, dataCenter.get("cmd_update_live_hotspot_show"));
    }

    @Test
    public void aRecycledWidgetShowsNoTopicOfTheRoomBeforeWhenTheKeyboardCloses() {
        Room room = new Room();
        room.setLiveHotSpotInfo(topic("Snow in the city"));
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        WidgetHost host = new WidgetHost(dataCenter);
        // The root is given a real id because the second load places the widget by container id.
        host.root.setId(View.generateViewId());
        LiveHotSpotWidget widget = host.load(LiveHotSpotWidget.class);
        assertEquals(View.VISIBLE, widget.containerView.getVisibility());

        // the next room has no topic
        host.widgets.unload(widget);
        // The new room is put between unload and load, so the reloaded widget reads it and not the
        // earlier room.
        dataCenter.put("data_room", new Room());
        host.widgets.load(host.root.getId(), widget);
        assertEquals(View.GONE, widget.containerView.getVisibility());
        // Opening and then closing the keyboard is the case checked: the close must not bring back
        // the earlier room's topic.
        dataCenter.put("data_keyboard_status_douyin", true);
        dataCenter.put("data_keyboard_status_douyin", false);
        assertEquals(View.GONE, widget.containerView.getVisibility());
    }
}
