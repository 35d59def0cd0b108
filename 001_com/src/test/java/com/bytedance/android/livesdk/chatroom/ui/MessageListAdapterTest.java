/*
 * Checks how MessageListAdapter binds rows. A direct bind must put a message's built text into the
 * row's text view. In a real RecyclerView, rows reused after the list shrinks and grows must show
 * the messages now at their positions. The messages are anonymous BaseTextMessage2 objects with no
 * user and fixed text, and the test edits the adapter's public messages list directly, then calls
 * notifyDataSetChanged.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;

import android.text.Spannable;
import android.text.SpannableString;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.MessageViewHolder;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat list shows each message of its list in the row at the message's position. */
@RunWith(RobolectricTestRunner.class)
public class MessageListAdapterTest {
    /**
     * A message that has no user and does not show one, and whose buildText returns the given
     * string, so the row's text must equal that string.
     */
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

        // The holder is created with a detached FrameLayout as parent and view type 0, then bound
        // to position 1, so it must show "second".
        MessageViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("second", ((TextView) row.itemView.findViewById(R.id.ttlive_text_message)).getText().toString());
    }

    /** Rows that go through the recycle pool (trimmed, then refilled) show their new messages. */
    @Test
    public void rowsAreRecycledWhenTheListShrinksAndGrows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MessageListAdapter adapter = new MessageListAdapter();
        list.setAdapter(adapter);
        // The list gets a fixed 480 by 800 frame in the activity.
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        for (int i = 0; i < 40; i++) adapter.messages.add(text("old " + i));
        adapter.notifyDataSetChanged();
        layout(list);
        // Cutting the list from 40 messages to 3 sends the extra rows to the recycle pool; 3
        // children remain after layout.
        adapter.messages.subList(3, adapter.messages.size()).clear();
        adapter.notifyDataSetChanged();
        layout(list);
        assertEquals(3, list.getChildCount());
        // Forty new messages make the list take rows back from that pool and bind them again.
        for (int i = 0; i < 40; i++) adapter.messages.add(text("new " + i));
        adapter.notifyDataSetChanged();
        layout(list);
        // Scrolling by 400 pixels sends more rows through binding before the top child is checked.
        list.scrollBy(0, 400);
        layout(list);
        View top = list.getChildAt(0);
        int position = list.getChildAdapterPosition(top);
        // The top child's text must equal the message at its adapter position, so a row still
        // showing old text fails here.
        assertEquals(adapter.messages.get(position).buildText().toString(),
                ((TextView) top.findViewById(R.id.ttlive_text_message)).getText().toString());
    }

    /**
     * Fixed-size measure and layout; the tests call it after each data change so the children
     * exist at once.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
