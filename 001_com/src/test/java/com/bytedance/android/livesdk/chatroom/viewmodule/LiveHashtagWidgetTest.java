/*
 * Loads the hashtag widget with a room carrying tag 11 and a started message manager, then inserts
 * hashtag messages. A message with tag 12 updates the text, the widget's tag id and the challenge
 * key in the data center. A message with no tag info hides the container and clears the room's
 * tag. The tag helper sets only an id and a name.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livehostapi.business.depend.message.MessageInfo;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.HashTagMessage;
import com.bytedance.android.livesdkapi.depend.model.live.LiveHashTagInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.ugc.live.sdk.message.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The room's hashtag: the room's own shows, the anchor's HashTagMessage changes it, one without a tag hides it. */
@RunWith(RobolectricTestRunner.class)
public class LiveHashtagWidgetTest {
    private static LiveHashTagInfo tag(long id, String name) {
        LiveHashTagInfo info = new LiveHashTagInfo();
        info.id = id;
        info.tagName = name;
        return info;
    }

    @Test
    public void theTagFollowsTheAnchorsHashTagMessages() {
        Room room = new Room();
        // The room's own tag is expected as the text at load, before any message arrives.
        room.setLiveHashTagInfo(tag(11, "Cooking"));
        MessageManager messages = new MessageManager(7006);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        dataCenter.put("data_message_manager", messages);
        LiveHashtagWidget widget = new WidgetHost(dataCenter).load(LiveHashtagWidget.class);
        messages.startMessage();
        TextView text = widget.contentView.findViewById(R.id.chat_content_tv);
        assertEquals("Cooking", text.getText().toString());
        assertEquals(View.VISIBLE, widget.containerView.getVisibility());

        HashTagMessage changed = new HashTagMessage();
        changed.hashTagInfo = tag(12, "Baking");
        messages.insertMessage(changed);
        ShadowLooper.idleMainLooper();
        assertEquals("Baking", text.getText().toString());
        assertEquals(12, widget.tagId);
        // The published key is the new tag's id as a string, so 12 becomes "12".
        assertEquals("12", ((MessageInfo) dataCenter.get("cmd_update_live_challenge")).key);

        // A message whose hashTagInfo is left null is the hide case, and the widget is also
        // expected to clear the room's tag.
        messages.insertMessage(new HashTagMessage());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, widget.containerView.getVisibility());
        assertEquals(null, room.getLiveHashTagInfo());
    }
}
