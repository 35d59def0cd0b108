package com.bytedance.android.livesdk.chatroom.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.MessageViewHolder;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.TextMessageViewHolder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import java.util.ArrayList;
import java.util.List;

/**
 * The room's text-message list: one row per message in {@link #messages}, bound by a
 * {@link TextMessageViewHolder}. The text widgets add, trim and remove messages on the list
 * themselves and then notify the adapter.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageViewHolder> {
    /** The room the messages belong to, read by the room providers of the rows. */
    public Room room;
    /** Set by the widget; the parent's context inflates the rows while it is null. */
    public LayoutInflater layoutInflater;
    public List<BaseTextMessage2<?>> messages = new ArrayList<>();
    /** Whether a finger is on the list (kept by the text widget while it follows touches). */
    public boolean isTouching;

    /** {@link #messages} under the name the filtered chat panel uses. */
    public List<BaseTextMessage2<?>> getMessageList() {
        return messages;
    }

    public void setMessageList(List<BaseTextMessage2<?>> messageList) {
        messages = messageList;
    }

    /** {@link #layoutInflater} under the name the filtered chat panel uses. */
    public LayoutInflater getInflater() {
        return layoutInflater;
    }

    public void setInflater(LayoutInflater inflater) {
        layoutInflater = inflater;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = layoutInflater != null ? layoutInflater : LayoutInflater.from(parent.getContext());
        return new TextMessageViewHolder(inflater.inflate(R.layout.ttlive_item_text_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.bind(messages.get(position), position, null);
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }
}
