package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.bytedance.android.livesdk.chatroom.textmessage.badge.MessageBadgeLayout;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.MessageViewHolder;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.TextMessageViewHolder;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.TextMessageViewHolderV3;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.ss.android.ugc.live.async_pre_layout_view.AsyncPreLayoutCache;
import com.ss.android.ugc.live.async_pre_layout_view.listener.LayoutBindListener;
import com.ss.android.ugc.live.async_pre_layout_view.model.LayoutItem;
import java.util.ArrayList;
import java.util.List;

/**
 * The room's text-message list: one row per message in {@link #messages}, bound by a
 * {@link TextMessageViewHolder}. The text widgets add, trim and remove messages on the list
 * themselves and then notify the adapter. While the badges of the laid-out-ahead line are on
 * ({@link LiveSettingKeys#LIVE_COMMENT_MESSAGE_BADGE_V2_ENABLE}), a row is a
 * {@link TextMessageViewHolderV3}: each line is laid out ahead with its badges
 * ({@link MessageBadgeLayout}, on {@link AsyncPreLayoutCache}'s worker) and shown once its layouts are ready.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageViewHolder> {
    /** The room the messages belong to, read by the room providers of the rows. */
    public Room room;
    /** Set by the widget; the parent's context inflates the rows while it is null. */
    public LayoutInflater layoutInflater;
    public List<BaseTextMessage2<?>> messages = new ArrayList<>();
    /** Whether a finger is on the list (kept by the text widget while it follows touches). */
    public boolean isTouching;
    /** The row type of a line laid out ahead. */
    static final int TYPE_PRE_LAYOUT = 1;
    /** The kind (its height) under which {@link MessageBadgeLayout}'s lines are told to their listeners. */
    private static final int LINE_KIND = 1001;
    /** Hands each line laid out ahead to its row; registered while a row of that kind exists. */
    private LayoutBindListener preLayoutListener;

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
    public int getItemViewType(int position) {
        return LiveSettingKeys.LIVE_COMMENT_MESSAGE_BADGE_V2_ENABLE.getValue() ? TYPE_PRE_LAYOUT : 0;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = layoutInflater != null ? layoutInflater : LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PRE_LAYOUT) {
            startPreLayout(parent.getContext());
            return new TextMessageViewHolderV3(inflater.inflate(R.layout.ttlive_item_text_message_v3, parent, false), new MessageRoomProvider(this));
        }
        return new TextMessageViewHolder(inflater.inflate(R.layout.ttlive_item_text_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        BaseTextMessage2<?> message = messages.get(position);
        if (holder instanceof TextMessageViewHolderV3 && (message.textLayout == null || message.nameLayout == null)) {
            // shown blank until its layouts are ready, then bound again
            ((TextMessageViewHolderV3) holder).getTextView().renderLayoutDefault(null, null);
            View parent = (View) holder.itemView.getParent();
            AsyncPreLayoutCache.INSTANCE.submitProvider(new MessageBadgeLayout(message, new MessageListRoomProvider(this),
                    parent != null ? parent.getWidth() : 0, Integer.MAX_VALUE));
            return;
        }
        holder.bind(message, position, null);
    }

    /** Starts the layout worker for the room's activity and listens for the lines it lays out. */
    private void startPreLayout(Context context) {
        if (preLayoutListener != null) {
            return;
        }
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            AsyncPreLayoutCache.INSTANCE.init((Activity) context, true);
        }
        preLayoutListener = new PreLayoutBindListener(this);
        List<LayoutBindListener> listeners = AsyncPreLayoutCache.listenerMap.get(LINE_KIND);
        if (listeners == null) {
            listeners = new ArrayList<>();
            AsyncPreLayoutCache.listenerMap.put(LINE_KIND, listeners);
        }
        listeners.add(preLayoutListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        List<LayoutBindListener> listeners = AsyncPreLayoutCache.listenerMap.get(LINE_KIND);
        if (listeners != null) {
            listeners.remove(preLayoutListener);
        }
        preLayoutListener = null;
    }

    /** A line laid out ahead: its two layouts go on the message, whose row is bound again. */
    void onLineLaidOut(LayoutItem<?> item) {
        int position = messages.indexOf(item.getData());
        if (position >= 0 && item instanceof MessageBadgeLayout) {
            BaseTextMessage2<?> message = messages.get(position);
            message.textLayout = item.layout;
            message.nameLayout = ((MessageBadgeLayout) item).layout2;
            notifyItemChanged(position);
        }
    }

    private static final class PreLayoutBindListener implements LayoutBindListener {
        private final MessageListAdapter adapter;

        PreLayoutBindListener(MessageListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onBind(LayoutItem<?> item) {
            adapter.onLineLaidOut(item);
        }
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }
}
