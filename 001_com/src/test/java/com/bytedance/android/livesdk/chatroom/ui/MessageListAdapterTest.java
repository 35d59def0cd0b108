package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;

import android.text.Spannable;
import android.text.SpannableString;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.MessageViewHolder;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat list shows each message of its list in the row at the message's position. */
@RunWith(RobolectricTestRunner.class)
public class MessageListAdapterTest {
    private static BaseTextMessage2<BaseMessage> text(String text) {
        return new BaseTextMessage2<BaseMessage>(new BaseMessage(), 0) {
            @Override
            public User getUser() {
                return null;
            }

            @Override
            public boolean showsUser() {
                return false;
            }

            @Override
            public Spannable buildText() {
                return new SpannableString(text);
            }
        };
    }

    @Test
    public void eachRowShowsTheMessageAtItsPosition() {
        MessageListAdapter adapter = new MessageListAdapter();
        adapter.messages.add(text("first"));
        adapter.messages.add(text("second"));
        assertEquals(2, adapter.getItemCount());

        MessageViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("second", ((TextView) row.itemView.findViewById(R.id.ttlive_text_message)).getText().toString());
    }
}
