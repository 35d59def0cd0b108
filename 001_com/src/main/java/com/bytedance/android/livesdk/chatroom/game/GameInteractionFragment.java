package com.bytedance.android.livesdk.chatroom.game;

import android.view.View;

import com.bytedance.android.live.browser.jsbridge.event.JsBridgeActionEvent;
import com.bytedance.android.live.browser.jsbridge.event.JsBridgeCallEvent;
import com.bytedance.android.livesdk.chatroom.event.ChatEvent;
import com.bytedance.android.livesdk.chatroom.event.CountEvent;
import com.bytedance.android.livesdk.chatroom.event.GameEvent;
import com.bytedance.android.livesdk.chatroom.event.RoomInfoEvent;
import com.bytedance.android.livesdk.chatroom.event.RoomStatusEvent;
import com.bytedance.android.livesdk.chatroom.event.ScreenEvent;
import com.bytedance.android.livesdk.chatroom.ui.AbsInteractionFragment;
import com.bytedance.android.livesdk.chatroom.ui.RandomImageDialog;
import com.bytedance.ies.sdk.widgets.Widget;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The interaction layer of a game room (a screen-recorded or third-party game broadcast). Its
 * portrait and landscape kinds give the layout and the widgets. Its callbacks name some of the
 * layer's members otherwise; those names lead to the same members.
 */
public abstract class GameInteractionFragment extends AbsInteractionFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;

    /** The room's audience count, as its count events tell it. */
    public int audienceCount;
    /** The layer's height once laid out. */
    public int contentHeight;
    /** The tip that the room was reported as illegal. */
    public View illegalHintView;
    /** The view behind the layer that shows the game's cover. */
    public View backgroundView;
    /** The widget that holds the game's picture, whose size the layer follows. */
    public Widget containerWidget;
    public boolean treasureShowing;
    public boolean cnyRedPacketShown;

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        subscribe(ChatEvent.class, new ChatEventConsumer(this));
        subscribe(GameEvent.class, new GameEventConsumer(this));
        subscribe(RoomInfoEvent.class, new RoomInfoEventConsumer(this));
        subscribe(RoomStatusEvent.class, new RoomStatusEventConsumer(this));
        subscribe(ScreenEvent.class, new ScreenEventConsumer(this));
        subscribe(JsBridgeActionEvent.class, new JsBridgeEventConsumerE(this));
        subscribe(JsBridgeCallEvent.class, new JsBridgeEventConsumerI(this));
    }

    @Override
    public void onEvent(CountEvent event) {
        super.onEvent(event);
        if (event != null && event.getValue() >= 0) {
            audienceCount = event.getValue();
        }
    }

    /** The room's chat asks the widgets for something. */
    public void onEvent(ChatEvent event) {
        if (dataCenter != null) {
            dataCenter.put("cmd_chat_event", event);
        }
    }

    /** The game's state changed. */
    public void onEvent(GameEvent event) {
        if (dataCenter != null) {
            dataCenter.put("cmd_game_event", event);
        }
    }

    public void onEvent(RoomInfoEvent event) {
        onInteractionUpdate();
    }

    public void onEvent(RoomStatusEvent event) {
        onInteractionUpdate();
    }

    /** The screen turned (the layer follows the game's orientation). */
    public void onEvent(ScreenEvent event) {
        if (dataCenter != null) {
            dataCenter.put("cmd_screen_event", event);
        }
    }

    public void onEvent(JsBridgeActionEvent event) {
        if (dataCenter != null) {
            dataCenter.put("cmd_js_bridge_action", event);
        }
    }

    public void onEvent(JsBridgeCallEvent event) {
        if (dataCenter != null) {
            dataCenter.put("cmd_js_bridge_call", event);
        }
    }

    public void handleClick(View view) {
        onViewClick(view);
    }

    public void runDeferredTask() {
        runDelayedTask();
    }

    public void runPendingTask() {
        runDelayedTask();
    }

    public void setContentVisibility(int visibility) {
        if (contentView != null) {
            contentView.setVisibility(visibility);
        }
    }

    /** The viewer confirmed the illegal-content tip (true) or not yet (false). */
    public void setContentVisible(boolean visible) {
        updateIllegalState(visible);
    }

    public void logEvent(String stage, String info) {
        logLayoutInfo(stage, info);
    }

    public void onCountDownFinish() {
        handleCountDownFinished();
    }

    /** The patch slot of the game layer's landscape item callbacks (ViewHideAction's static check). */
    public static final class LandscapeItemCallback {
        public static ChangeQuickRedirect patchRedirect;

        private LandscapeItemCallback() {
        }
    }

    @Override
    protected void bindExitPopup(RandomImageDialog dialog, Runnable leave) {
        dialog.setCloseClickListener(new GameInteractionFragment$36(this, dialog, leave));
        dialog.setConfirmClickListener(new GameInteractionFragment$37(this, dialog));
    }
}
