/*
 * Tests CommentMessageWidget on a preview card: a MessageManager for room 7601 is put into a
 * DataCenter, and the widget is hosted at 720 by 400 with WidgetHost. Chat messages inserted after
 * startMessage reach the widget's presenter once the main looper is idled. They then show in the
 * list in insertion order, one row per message.
 */
package com.bytedance.android.livesdk.newfeed.textmessage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.WidgetHost;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.ugc.live.sdk.message.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A preview card's comments: the room's chat messages show one a line, the newest last. */
@RunWith(RobolectricTestRunner.class)
public class CommentMessageWidgetTest {

    /**
     * Builds a chat message with the given text and a blank user.
     */
    private static ChatTextMessage chat(String content) {
        ChatTextMessage message = new ChatTextMessage();
        message.content = content;
        message.user = new User();
        return message;
    }

    @Test
    public void theRoomsChatMessagesShowAsTheCardsComments() {
        MessageManager messages = new MessageManager(7601);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_message_manager", messages);
        // The message manager is in the DataCenter before the widget loads, so the widget can find
        // it under data_message_manager.
        CommentMessageWidget widget = new WidgetHost(dataCenter, 720, 400).load(CommentMessageWidget.class);
        messages.startMessage();

        messages.insertMessage(chat("hello"));
        messages.insertMessage(chat("nice song"));
        // Inserted messages reach the presenter only after the main looper runs.
        ShadowLooper.idleMainLooper();

        assertEquals(2, widget.presenter.messages.size());
        RecyclerView list = widget.contentView.findViewById(R.id.recycle_view);
        // The list needs an exact measure and a layout before it creates the view holders read
        // below.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 400);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 holds the later message, so the newest comment is the last row.
        TextView last = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ttlive_new_feed_message_text);
        assertEquals("nice song", last.getText().toString());
    }
}
