package com.bytedance.android.livesdk.chatroom.broadcast;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.TextMessageWidget;
import com.bytedance.android.livesdk.chatroom.widget.LiveRoomUserInfoWidget;
import com.bytedance.android.livesdk.wgamex.gameinvite.WGameInviteControlWidget;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The interaction layer the anchor sees over the own broadcast in portrait: the own card (no follow
 * button), the chat list and the close button.
 */
public class AnchorPortraitInteractionFragment extends com.bytedance.android.livesdk.chatroom.ui.AbsInteractionFragment {
    public static ChangeQuickRedirect patchRedirect;
    /** Seconds that the long-press panel stays. */
    public static final int OVERLAY_SECONDS = 5;
    /** How long the panel fades out. */
    public static final long FADE_MILLIS = 200L;

    /** The long-press panel over the anchor's layer (gone until a long press on the layer). */
    public View overlayView;
    TextView timerView;
    View closeView;
    /** The panel's countdown and its end. */
    final CompositeDisposable overlayTimer = new CompositeDisposable();

    /** The guide to the filtered messages ({@link GuideViewAttacher}), once made. */
    public com.bytedance.android.livesdk.chatroom.messagefilter.view.MessageFilterGuideView messageFilterGuideView;
    /** The layer's view that the guide is added to. */
    public View rootView;
    public final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    /** Takes the faded guide away. */
    public final Runnable hideGuideRunnable = () -> removeGuide(messageFilterGuideView);

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        rootView = contentView;
        overlayView = contentView.findViewById(R.id.interaction_overlay);
        timerView = contentView.findViewById(R.id.interaction_overlay_timer);
        closeView = contentView.findViewById(R.id.interaction_overlay_close);
        contentView.setOnLongClickListener(new ForwardingLongClickListener(this));
        // a tap beside the panel fades it out; its close hides it with its views at once
        overlayView.setOnClickListener(new ClickToggleListener(this));
        closeView.setOnClickListener(new ViewHidingClickListener(this, timerView, closeView));
    }

    /** A long press on the layer opens its panel, which counts down {@link #OVERLAY_SECONDS} and goes. */
    public boolean handleLongClick(View view) {
        overlayTimer.clear();
        overlayView.clearAnimation();
        overlayView.setVisibility(View.VISIBLE);
        overlayView.setClickable(true);
        timerView.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.VISIBLE);
        onTick((long) OVERLAY_SECONDS);
        overlayTimer.add(Observable.range(1, OVERLAY_SECONDS - 1)
                .concatMap(second -> Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .map(tick -> (long) (OVERLAY_SECONDS - second)))
                .subscribe(new LongTickConsumer(this)));
        overlayTimer.add(Observable.timer(OVERLAY_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new TickToggleConsumer(this)));
        return true;
    }

    /** The panel shows the seconds it has left. */
    public void onTick(Long secondsLeft) {
        timerView.setText(getString(R.string.ttlive_interaction_overlay_timer, secondsLeft));
    }

    /** The panel fades out (a tap beside it, or its time is up); it stays in place, unseen, after. */
    public void handleDismiss() {
        overlayTimer.clear();
        if (overlayView == null || overlayView.getVisibility() != View.VISIBLE) {
            return;
        }
        overlayView.setClickable(false);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(FADE_MILLIS);
        fade.setAnimationListener(new AnchorPortraitInteractionFragment$3(this));
        overlayView.startAnimation(fade);
    }

    /** On the broadcast screen the anchor leaves the room by ending it: the screen asks first (its end button's confirmEnd). */
    @Override
    public void leaveRoom(int reason) {
        if (getParentFragment() instanceof com.bytedance.android.live.broadcast.LiveBroadcastFragment) {
            ((com.bytedance.android.live.broadcast.LiveBroadcastFragment) getParentFragment()).confirmEnd();
            return;
        }
        super.leaveRoom(reason);
    }

    /** The broadcast asks the anchor's layer to hide for now (its place kept) or to show again. */
    @Override
    public void onEvent(com.bytedance.android.live.broadcast.api.model.BroadcastStatusEvent event) {
        if (event != null && getView() != null) {
            getView().setVisibility(event.hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (messageManager != null) {
            messageManager.addMessageListener(com.bytedance.android.livesdkapi.depend.message.MessageType.AUTO_COVER_MESSAGE.getIntType(), this);
        }
    }

    /** A cover that the server picked from the live is offered to the anchor (AutoCoverNoticeDialog). */
    @Override
    public void onMessage(com.ss.ugc.live.sdk.message.data.IMessage message) {
        if (message instanceof com.bytedance.android.livesdk.message.model.AutoCoverMessage) {
            if (getContext() != null && room != null) {
                new com.bytedance.android.livesdk.chatroom.ui.AutoCoverNoticeDialog(getContext(), room.getId(),
                        (com.bytedance.android.livesdk.message.model.AutoCoverMessage) message).show();
            }
            return;
        }
        super.onMessage(message);
    }

    @Override
    public void onDestroyView() {
        overlayTimer.clear();
        mainHandler.removeCallbacks(hideGuideRunnable);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ttlive_fragment_portrait_interaction;
    }

    @Override
    protected void loadWidgets(Bundle savedInstanceState) {
        loadWidget(R.id.user_info_container, LiveRoomUserInfoWidget.class);
        textMessageWidget = loadWidget(R.id.text_message_widget_container, TextMessageWidget.class);
        // the filtered messages' panel (it asks the broadcast side's filter, so it loads where that
        // service is): once enough of them have come, the guide to it shows
        com.bytedance.android.livesdk.chatroom.messagefilter.widget.HiboardWidget hiboard = com.bytedance.android.live.service.ServiceManager
                .getService(com.bytedance.android.live.broadcast.api.IBroadcastService.class) == null ? null : loadWidget(R.id.hiboard_container, com.bytedance.android.livesdk.chatroom.messagefilter.widget.HiboardWidget.class);
        if (hiboard != null) {
            hiboard.setShowListener(new GuideViewAttacher(this));
        }
        // the paused broadcast's overlay (the toolbar's pause puts data_broadcast_pause_state) and its resume
        loadWidget(R.id.broadcast_pause_container, com.bytedance.android.livesdk.chatroom.widget.BroadcastPauseStateWidget.class);
        // the anchor's pause button on the anchor's toolbar, acting on this room
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager anchorToolbar =
                (com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager) com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager.getFansToolbar();
        anchorToolbar.setDataCenter(dataCenter);
        anchorToolbar.setButtonClickListener(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.BROADCAST_PAUSE,
                new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.BroadcastPauseBehavior(getContext()));
        // the sound effect button opens the anchor's sound effect panel
        anchorToolbar.setButtonClickListener(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.SOUND_EFFECT,
                new com.bytedance.android.live.broadcast.SoundEffectEntrancePresenter(
                        new com.bytedance.android.live.effect.view.EffectLiveBroadcastActivityProxy(requireActivity())));
        // the beauty, sticker and gesture magic buttons open their panels
        anchorToolbar.setButtonClickListener(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.BEAUTY, new com.bytedance.android.live.effect.view.EffectPanelBehavior(
                requireActivity(), com.bytedance.android.live.effect.beauty.smallitem.LiveSmallItemBeautyDialogFragment::new, "small_beauty"));
        anchorToolbar.setButtonClickListener(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.STICKER, new com.bytedance.android.live.effect.view.EffectPanelBehavior(
                requireActivity(), com.bytedance.android.live.effect.sticker.ui.LiveStickerComposerDialog::new, "sticker_composer"));
        anchorToolbar.setButtonClickListener(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.GESTURE_MAGIC, new com.bytedance.android.live.effect.view.EffectPanelBehavior(
                requireActivity(), com.bytedance.android.live.effect.sticker.ui.LiveGestureMagicDialog::new, "gesture_magic"));
        // the room's decorations; the decoration button opens the decoration dialog
        loadWidget(R.id.room_decoration_container, com.bytedance.android.livesdk.chatroom.widget.RoomDecorationWidget.class);
        anchorToolbar.setButtonClickListener(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.DECORATION,
                new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.DecorationToolbarBehavior());
        // the room's link-mic control loads the link widgets that the room's link state asks for into this layer;
        // its PK and link buttons join the anchor's toolbar
        com.bytedance.android.live.liveinteract.api.IInteractService interact = com.bytedance.android.live.service.ServiceManager
                .getService(com.bytedance.android.live.liveinteract.api.IInteractService.class);
        if (interact != null) {
            widgetManager.load(interact.createLinkControlWidget(new com.bytedance.android.livesdk.chatroom.ui.PortraitLinkWidgetLookup(this, rootView)));
        }
        // the anchor's toolbar shows a button for each of these behaviours (and the broadcast's)
        loadWidget(R.id.toolbar_container, com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveBroadcastToolbarWidget.class);
        // the room's game invites: its invite manager, the invite dialog
        widgetManager.load(new WGameInviteControlWidget());
        // the anchor's game state, as the room's messages tell it, reaches the broadcast side
        if (com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.live.broadcast.api.IBroadcastService.class) != null) {
            widgetManager.load(new com.bytedance.android.livesdk.chatroom.widget.AnchorGameStateWidget());
        }
    }
}
