package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ContentVisibilityEvent;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.message.model.RoomNotifyMessage;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.Widget;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * The room's notice bar: each room notice (ROOM_NOTIFY) of the room's message manager waits in a
 * queue and is shown in turn: it slides in, scrolls when longer than the bar, stays a moment and
 * fades out, then the next one shows. A click on the notice shows its user or, for a notice of
 * another room, enters that room. The bar hides with the room's content (ContentVisibilityEvent).
 */
public class LiveRoomNotifyWidget extends Widget implements OnMessageListener {
    public static ChangeQuickRedirect patchRedirect;
    /** How long a notice that fits stays, and the pause before and after scrolling one that does not. */
    static final long SHOW_MILLIS = 3000L;
    static final long SCROLL_PAUSE_MILLIS = 1000L;

    public final Queue<RoomNotifyMessage> messageQueue = new LinkedList<>();
    public HorizontalScrollView scrollView;
    public TextView contentText;
    public TextView actionText;
    public ObjectAnimator inAnimator;
    public ObjectAnimator outAnimator;
    /** A notice is on the bar (from its slide-in to the end of its fade-out). */
    public boolean isShowing;
    public Room room;
    private IMessageManager messageManager;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_room_notify_widget;
    }

    @Override
    public void onInit(Object... args) {
        scrollView = contentView.findViewById(R.id.room_notify_scroll);
        contentText = contentView.findViewById(R.id.room_notify_content);
        actionText = contentView.findViewById(R.id.room_notify_action);
        inAnimator = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f).setDuration(300L);
        inAnimator.addListener(new LiveRoomNotifyWidget$1(this));
        outAnimator = ObjectAnimator.ofFloat(contentView, "alpha", 1f, 0f).setDuration(300L);
        outAnimator.addListener(new LiveRoomNotifyWidget$3(this));
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void onLoad(Object... args) {
        room = dataCenter.get("data_room", null);
        messageManager = dataCenter.get("data_message_manager", null);
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.ROOM_NOTIFY.getIntType(), this);
        }
        subscriptions.add(EventBus.getInstance().register(ContentVisibilityEvent.class)
                .subscribe(new RoomNotifyVisibilityConsumer(this)));
    }

    @Override
    public void onUnload() {
        if (messageManager != null) {
            messageManager.removeMessageListener(this);
            messageManager = null;
        }
        subscriptions.clear();
        messageQueue.clear();
        inAnimator.cancel();
        outAnimator.cancel();
        isShowing = false;
    }

    @Override
    public void onMessage(IMessage message) {
        if (!(message instanceof RoomNotifyMessage) || !isViewValid()) {
            return;
        }
        messageQueue.offer((RoomNotifyMessage) message);
        if (!isShowing) {
            isShowing = true;
            contentView.post(new RoomNotifyGiftTask(this));
        }
    }

    /** Shows a notice; none (the queue is empty) ends the bar's turn. */
    public void showMessage(RoomNotifyMessage message) {
        if (!isViewValid()) {
            return;
        }
        if (message == null) {
            isShowing = false;
            contentView.setVisibility(View.GONE);
            return;
        }
        isShowing = true;
        String text = message.content;
        if (TextUtils.isEmpty(text) && message.baseMessage != null && message.baseMessage.displayText != null) {
            text = message.baseMessage.displayText.defaultPattern;
        }
        contentText.setText(text);
        String roomId = message.roomId;
        User user = message.user;
        long userId = user != null ? user.getId() : 0L;
        boolean otherRoom = message.notifyType == RoomNotifyMessage.TYPE_ROOM && !TextUtils.isEmpty(roomId);
        actionText.setVisibility(otherRoom ? View.VISIBLE : View.GONE);
        contentText.setOnClickListener(new RoomNotifyUserClickListener(this, roomId, user, userId, message.notifyType, message));
        actionText.setOnClickListener(new RoomNotifyActionClickListener(this, roomId, user, userId, message.notifyType, message));
        scrollView.scrollTo(0, 0);
        contentView.setVisibility(View.VISIBLE);
        logMessageEvent(message, "show");
        inAnimator.start();
    }

    /** A click on a notice: another room's notice enters that room, a user's shows the user. */
    public void handleUserClick(String roomId, User user, long userId, int type) {
        if (type == RoomNotifyMessage.TYPE_ROOM && !TextUtils.isEmpty(roomId)) {
            ILiveActionHandler handler = ServiceManager.getService(ILiveActionHandler.class);
            if (handler != null) {
                handler.handle(context, "sslocal://webcast_room?room_id=" + roomId + "&enter_from=room_notify");
            }
            return;
        }
        if (user != null) {
            EventBus.getInstance().post(new UserProfileEvent(user));
        } else if (userId > 0) {
            EventBus.getInstance().post(new UserProfileEvent(userId));
        }
    }

    /** Logs a notice's showing or click ("livesdk_room_notify_show"/"_click"). */
    public void logMessageEvent(RoomNotifyMessage message, String action) {
        Map<String, String> params = new HashMap<>();
        params.put("notify_type", String.valueOf(message.notifyType));
        params.put("to_room_id", message.roomId == null ? "" : message.roomId);
        params.put("room_id", room == null ? "" : String.valueOf(room.getId()));
        EventTracker.getInstance().sendLog("livesdk_room_notify_" + action, params, Room.class);
    }
}
