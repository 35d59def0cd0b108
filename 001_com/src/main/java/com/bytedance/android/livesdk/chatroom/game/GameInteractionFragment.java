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
    /**
     * The stream side of a link with another anchor's room, which its cross-room link widget needs;
     * handed in where this layer streams (the anchor's), else null.
     */
    public com.bytedance.android.livesdk.chatroom.interact.CrossRoomParams crossRoomContext;
    /** The game's cover, once loaded. */
    public android.graphics.Bitmap backgroundBitmap;
    public boolean treasureShowing;
    public boolean cnyRedPacketShown;

    /** Behind the layer (the room screen's container) the game's cover shows once it has loaded. */
    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        if (mCountDownView != null) {
            mCountDownView.setOnFinishListener(new CountDownFinishListener(this));
        }
        backgroundView = containerView;
        if (room != null && room.getCover() != null) {
            com.bytedance.android.live.core.utils.ImageLoader.LoadCallback loaded = new GameInteractionFragment$33(this);
            com.bytedance.android.livesdk.chatroom.helper.ImageLoader.loadBitmap(room.getCover(), new com.bytedance.android.livesdk.chatroom.helper.ImageLoader.LoadCallback() {
                @Override
                public void onSuccess(android.graphics.Bitmap bitmap) {
                    backgroundBitmap = bitmap;
                    loaded.onLoaded(bitmap);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    loaded.onLoadFailed(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
                }
            });
        }
    }

    /** The room's link-mic control loads each link widget that the room's link state asks for into this layer. */
    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.bytedance.android.live.liveinteract.api.IInteractService interact =
                com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.live.liveinteract.api.IInteractService.class);
        if (interact != null && view.findViewById(com.bytedance.android.livesdk.R.id.link_video_frame) != null) {
            // a link with another anchor's room takes its client from a stream built for it
            crossRoomContext = new com.bytedance.android.live.broadcast.stream.StreamClientFactory(view.getContext());
            widgetManager.load(interact.createLinkControlWidget(new GameInteractionFragment$17(this, view)));
        }
    }

    /** The game's cover shows behind the layer. */
    public void refreshBackground() {
        if (backgroundView != null && backgroundBitmap != null && isAdded()) {
            backgroundView.setBackground(new android.graphics.drawable.BitmapDrawable(getResources(), backgroundBitmap));
        }
    }

    @Override
    public void onDestroyView() {
        backgroundView = null;
        super.onDestroyView();
    }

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
        subscribe(com.bytedance.android.livesdkapi.depend.event.LiveEvent.class, new LiveEventConsumer(this));
        subscribe(com.bytedance.android.livesdkapi.depend.event.CommonEvent.class, new CommonEventConsumer(this));
        subscribe(com.bytedance.android.livesdk.chatroom.event.ChatroomEvent.class, new ChatEventConsumer2(this));
    }

    @Override
    protected io.reactivex.functions.Consumer dislikeMenuConsumer() {
        return new DislikeResultConsumer(this);
    }

    /** The room menu's follow or unfollow of the anchor (the base layer's handleDislikeMenuEvent). */
    public void handleDislike(com.bytedance.android.livesdk.dislike.event.DislikeMenuEvent event, boolean follow) {
        handleDislikeMenuEvent(event, follow);
    }

    @Override
    protected io.reactivex.functions.Consumer<com.bytedance.android.live.network.response.ApiResponse2<com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo>> firstChargeConsumer(
            com.bytedance.android.live.base.model.user.User user) {
        return new GameInteractionFragment$32(this, user);
    }

    /** A page's CNY red packet: at most one per layer, after a random delay (its own CnyRedPacketConsumer). */
    @Override
    protected io.reactivex.functions.Consumer cnyRedPacketConsumer() {
        return new CnyRedPacketConsumer(this);
    }

    /** Whether the layer may show a CNY red packet now: it is shown and in front. */
    public boolean canShowCnyRedPacket() {
        return isFragmentActive();
    }

    @Override
    protected io.reactivex.functions.Consumer cnyTreasureConsumer(com.bytedance.android.livesdk.cnyc.CNYRedPacketLoadingDialog dialog,
            com.bytedance.android.livesdk.chatroom.event.WebViewEvent event, androidx.fragment.app.FragmentActivity activity) {
        return new TreasureDialogConsumer(this, dialog, event, activity);
    }

    @Override
    protected io.reactivex.functions.Consumer cnyTreeConsumer(com.bytedance.android.livesdk.cnyc.CNYRedPacketLoadingDialog dialog,
            com.bytedance.android.livesdk.chatroom.event.WebViewEvent event, androidx.fragment.app.FragmentActivity activity) {
        return new TreeDialogConsumer(this, dialog, event, activity);
    }

    @Override
    protected android.content.DialogInterface.OnDismissListener redPacketDismissListener() {
        return new DismissCleanupListener(this);
    }

    @Override
    protected io.reactivex.functions.Consumer notifyEventConsumer() {
        return new NotifyEventConsumer(this);
    }

    @Override
    protected io.reactivex.functions.Consumer kickOutEventConsumer() {
        return new KickoutEventConsumer(this);
    }

    @Override
    protected io.reactivex.functions.Consumer interactionEventConsumer() {
        return new InteractionEventConsumer(this);
    }

    /** The banners, counts, room states and profile cards reach this layer through its own consumers. */
    @Override
    protected io.reactivex.functions.Consumer layerConsumer(Class<?> type, io.reactivex.functions.Consumer roomConsumer) {
        return type == com.bytedance.android.live.browser.jsbridge.event.RoomBannerBarEvent.class ? new BannerBarConsumer(this)
                : type == com.bytedance.android.live.browser.jsbridge.event.RoomTopRightBannerEvent.class ? new TopRightBannerConsumer(this)
                : type == com.bytedance.android.livesdk.chatroom.event.CountEvent.class ? new EventHandlerConsumer(this)
                : type == com.bytedance.android.livesdk.chatroom.event.BooleanEvent.class ? new RoomStateEventConsumer(this)
                : type == com.bytedance.android.livesdk.chatroom.event.UserProfileEvent.class ? new UserProfileEventConsumer(this)
                : roomConsumer;
    }

    public void onEvent(com.bytedance.android.livesdkapi.depend.event.LiveEvent event) {
        if (dataCenter != null) {
            dataCenter.put("cmd_live_event", event);
        }
    }

    public void onEvent(com.bytedance.android.livesdkapi.depend.event.CommonEvent event) {
        if (dataCenter != null) {
            dataCenter.put("cmd_common_event", event);
        }
    }

    /** A chat room happening (a follow, a finished stay task, an airdrop): the game's widgets get it. */
    public void onEvent(com.bytedance.android.livesdk.chatroom.event.ChatroomEvent event) {
        if (dataCenter != null) {
            dataCenter.put("cmd_chat_room_event", event);
        }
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

    /** The game layer's hint popup, which {@link PopupHideRunnable} takes away. */
    public com.bytedance.android.livesdk.popup.Popup hintPopup;

    /** The server's answer to a share reported from the game layer: as the room layer's. */
    public void handleShareReportResult(com.bytedance.android.livesdk.chatroom.model.ShareReportResult result) {
        onShareReportResult(result);
    }

    /** Reports the room's shares from the game layer; its answers come back to {@link #handleShareReportResult}. */
    public class ShareReportCallback {
        public static com.meituan.robust.ChangeQuickRedirect patchRedirect;
        public final GameInteractionFragment fragment = GameInteractionFragment.this;
    }

    @Override
    protected com.bytedance.android.livesdk.commerce2.RoomCommerceHelper commerceHelper(boolean visible, boolean enabled,
            com.bytedance.android.livesdkapi.commerce.model.CommerceCallback callback, com.bytedance.android.livesdkapi.commerce.model.CartConfig config) {
        return new GameInteractionFragment$28(this, visible, enabled, dataCenter, room, callback, config);
    }
}
