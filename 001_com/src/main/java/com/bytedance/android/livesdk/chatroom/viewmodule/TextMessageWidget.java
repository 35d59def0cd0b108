package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.android.live.liveinteract.api.model.holder.FlagHolder;
import com.bytedance.android.live.liveinteract.api.model.state.StateHolder;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatMessageEvent;
import com.bytedance.android.livesdk.chatroom.event.EventMarker;
import com.bytedance.android.livesdk.chatroom.event.PlayerVisibilityEvent;
import com.bytedance.android.livesdk.chatroom.event.RecordVisibilityEvent;
import com.bytedance.android.livesdk.chatroom.event.TextMessageEvent;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageUtils;
import com.bytedance.android.livesdk.chatroom.ui.MessageListAdapter;
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The room's chat list: each message of the room's message manager (the data center's
 * "data_message_manager") that has a row (chat, gift, member, share...) becomes a chat-list item
 * at the bottom of the list, which follows the newest message (NORMAL). Once the viewer scrolls up
 * (FOCUS), new messages are counted as unread and a tip shows their count; tapping it, or reaching
 * the bottom, returns to NORMAL.
 */
public class TextMessageWidget extends RoomRecyclableWidget implements OnMessageListener {
    public static ChangeQuickRedirect patchRedirect;
    /** At this many items the oldest {@link #TRIM_COUNT} are dropped before the next is added. */
    static final int MAX_MESSAGE_COUNT = 200;
    static final int TRIM_COUNT = 70;
    /**
     * The kinds of room message that {@link TextMessageUtils#createTextMessage} makes a row of, all but
     * the lucky box (whose row RoomMessageFilter keeps out of official rooms).
     */
    static final MessageType[] ROW_TYPES = {MessageType.CHAT, MessageType.AUDIO_CHAT, MessageType.GIFT, MessageType.MEMBER,
            MessageType.FANS_CLUB, MessageType.SOCIAL, MessageType.DIGG, MessageType.LOTTERY_EVENT};

    public enum MessageListState {
        NORMAL, FOCUS
    }

    /** What the list's rows are shown with. */
    public static class MessageConfig {
        /** Whether the room's video is shown (an audio room or a hidden player shows none). */
        public boolean isPlayerVisible = true;
    }

    public final MessageListAdapter messageAdapter = new MessageListAdapter();
    /** The items that the list shows, which the adapter holds. */
    public final MessageListAdapter messageManager = messageAdapter;
    public final MessageConfig messageConfig = new MessageConfig();
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public TextView unreadTip;
    public Room room;
    public MessageListState listState = MessageListState.NORMAL;
    public int unreadCount;
    public int lastVisiblePosition;
    public boolean hasUnreadTip;
    /** The viewer dragged the list since the last touch ended. */
    public boolean hasScrolled;
    /** While set, the adapter is told whether a finger is on the list. */
    public boolean interceptTouch;
    private IMessageManager roomMessageManager;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_text_message_widget;
    }

    @Override
    public void onInit(Object... args) {
        recyclerView = contentView.findViewById(R.id.message_list_view);
        unreadTip = contentView.findViewById(R.id.hint_view);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.setOnTouchListener(new TextMessageTouchListener(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView list, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hasScrolled = true;
                }
            }
        });
        unreadTip.setOnClickListener(new TextMessageClickListener(this));
    }

    @Override
    public void onLoad(Object... args) {
        room = dataCenter.get("data_room", null);
        messageAdapter.room = room;
        roomMessageManager = dataCenter.get("data_message_manager", null);
        if (roomMessageManager != null) {
            for (MessageType type : ROW_TYPES) {
                roomMessageManager.addMessageListener(type.getIntType(), this);
            }
        }
        EventBus bus = EventBus.getInstance();
        subscriptions.add(bus.register(TextMessageEvent.class).subscribe(new TextMessageEventConsumer(this)));
        subscriptions.add(bus.register(FlagHolder.class).subscribe(new TextMessageInteractEventConsumer(this)));
        subscriptions.add(bus.register(StateHolder.class).subscribe(new TextMessageLiveInteractConsumer(this)));
        subscriptions.add(bus.register(ChatMessageEvent.class).subscribe(new TextMessageChatEventConsumer(this)));
        subscriptions.add(bus.register(EventMarker.class).subscribe(new TextMessageMarkerEventConsumer(this)));
        subscriptions.add(bus.register(PlayerVisibilityEvent.class).subscribe(new TextMessageFieldUpdateConsumer(this)));
        subscriptions.add(bus.register(RecordVisibilityEvent.class).subscribe(new TextMessageAnchorConsumer(this)));
    }

    @Override
    public void onUnload() {
        if (roomMessageManager != null) {
            roomMessageManager.removeMessageListener(this);
            roomMessageManager = null;
        }
        subscriptions.clear();
        messageAdapter.messages.clear();
        messageAdapter.notifyDataSetChanged();
        listState = MessageListState.NORMAL;
        setUnreadCount(0);
    }

    @Override
    public void onMessage(IMessage message) {
        if (!(message instanceof BaseMessage) || !isViewValid()) {
            return;
        }
        boolean isAnchor = dataCenter.get("data_is_anchor", Boolean.FALSE);
        BaseTextMessage2<?> item = TextMessageUtils.createTextMessage((BaseMessage) message,
                isAnchor ? MessageScene.ANCHOR_COMMENT_SECTION : MessageScene.AUDIENCE_COMMENT_SECTION);
        if (item != null) {
            addMessage(item);
        }
    }

    /** Adds an item at the bottom; in NORMAL the list follows it, in FOCUS it counts as unread. */
    public void addMessage(BaseTextMessage2<?> item) {
        if (messageAdapter.messages.size() >= MAX_MESSAGE_COUNT) {
            messageAdapter.messages.subList(0, TRIM_COUNT).clear();
            messageAdapter.notifyItemRangeRemoved(0, TRIM_COUNT);
            lastVisiblePosition = Math.max(lastVisiblePosition - TRIM_COUNT, 0);
        }
        messageAdapter.messages.add(item);
        int last = messageAdapter.getItemCount() - 1;
        messageAdapter.notifyItemInserted(last);
        if (listState == MessageListState.NORMAL) {
            recyclerView.scrollToPosition(last);
            lastVisiblePosition = last;
        } else {
            setUnreadCount(unreadCount + 1);
        }
    }

    public void setListState(MessageListState state) {
        listState = state;
        if (state == MessageListState.NORMAL) {
            setUnreadCount(0);
            int last = messageAdapter.getItemCount() - 1;
            if (last >= 0) {
                recyclerView.smoothScrollToPosition(last);
            }
            lastVisiblePosition = last;
        }
    }

    /** The unread count, shown on the tip while the viewer reads older messages. */
    public void setUnreadCount(int count) {
        unreadCount = Math.max(count, 0);
        if (unreadTip == null) {
            return;
        }
        hasUnreadTip = listState == MessageListState.FOCUS && unreadCount > 0;
        if (hasUnreadTip) {
            unreadTip.setText(context.getString(R.string.ttlive_latest_message_hint,
                    unreadCount < 100 ? String.valueOf(unreadCount) : "99+"));
        }
        unreadTip.setVisibility(hasUnreadTip ? View.VISIBLE : View.GONE);
    }

    /** The list's texts changed (a style, a deleted message): its rows are bound again. */
    public void onEvent(TextMessageEvent event) {
        messageAdapter.notifyDataSetChanged();
    }

    /** The viewer sent a chat: the list returns to the newest message. */
    public void onEvent(ChatMessageEvent event) {
        setListState(MessageListState.NORMAL);
    }

    /** The interaction layer takes the list's touches (or gives them back). */
    public void onEvent(FlagHolder holder) {
        interceptTouch = holder.enabled;
        if (!interceptTouch) {
            messageAdapter.isTouching = false;
        }
    }

    /** A link-mic interaction started or ended: the list moves, and shows the newest message again. */
    public void onEvent(StateHolder holder) {
        setListState(MessageListState.NORMAL);
    }

    /** The rows are bound again. */
    public void onEvent(EventMarker marker) {
        messageAdapter.notifyDataSetChanged();
    }
}
