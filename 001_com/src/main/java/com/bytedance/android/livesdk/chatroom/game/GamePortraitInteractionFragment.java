package com.bytedance.android.livesdk.chatroom.game;

import android.os.Bundle;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.TextMessageWidget;
import com.bytedance.android.livesdk.chatroom.widget.LiveRoomUserInfoWidget;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A game room watched in portrait: the anchor's card, the chat list and the close button over the
 * game's picture.
 */
public class GamePortraitInteractionFragment extends GameInteractionFragment {
    public static ChangeQuickRedirect patchRedirect;
    /** The layer's view that the guide is added to. */
    public android.view.View interactionView;
    /** The guide to the filtered messages ({@link MessageFilterGuideListener}), once made. */
    public com.bytedance.android.livesdk.chatroom.messagefilter.view.MessageFilterGuideView guideView;
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    /** Takes the faded guide away. */
    public final Runnable hideGuideRunnable = () -> removeGuide(guideView);

    @Override
    protected int getLayoutId() {
        return R.layout.ttlive_fragment_portrait_interaction;
    }

    /** The view that hides the layer's views when clicked. */
    public android.view.View hideView;
    /** Seconds that the long-press panel counts down before the layer clears. */
    public static final int CLEAR_SECONDS = 5;
    android.widget.TextView timerView;
    android.view.View closeView;
    /** The panel's countdown and its end. */
    final io.reactivex.disposables.CompositeDisposable clearTimer = new io.reactivex.disposables.CompositeDisposable();

    /** Clears the layer (the viewer watches the game alone); the long-press panel goes with it. */
    public void closeInteraction() {
        clearTimer.clear();
        if (hideView != null) {
            hideView.setVisibility(android.view.View.GONE);
        }
        onHideInteraction();
    }

    /**
     * A long press brings a cleared layer back; on a shown layer it opens the panel, which counts
     * down {@link #CLEAR_SECONDS} and then clears the layer (a tap on the panel clears it at once,
     * its close hides the panel).
     */
    public boolean handleLongClick(android.view.View view) {
        if (!interactionShown()) {
            onShowInteraction();
            return true;
        }
        if (hideView == null) {
            return false;
        }
        clearTimer.clear();
        hideView.setVisibility(android.view.View.VISIBLE);
        hideView.setClickable(true);
        timerView.setVisibility(android.view.View.VISIBLE);
        closeView.setVisibility(android.view.View.VISIBLE);
        onTimeUpdate((long) CLEAR_SECONDS);
        clearTimer.add(io.reactivex.Observable.range(1, CLEAR_SECONDS - 1)
                .concatMap(second -> io.reactivex.Observable.timer(1, java.util.concurrent.TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .map(tick -> (long) (CLEAR_SECONDS - second)))
                .subscribe(new PortraitTimeConsumer(this)));
        clearTimer.add(io.reactivex.Observable.timer(CLEAR_SECONDS, java.util.concurrent.TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PortraitTickConsumer(this)));
        return true;
    }

    /** The panel shows the seconds left before the layer clears. */
    public void onTimeUpdate(Long secondsLeft) {
        if (timerView != null && isAdded()) {
            timerView.setText(getString(R.string.ttlive_interaction_overlay_timer, secondsLeft));
        }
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
            hiboard.setShowListener(new MessageFilterGuideListener(this));
        }
    }

    @Override
    protected void initViews(android.view.View contentView) {
        super.initViews(contentView);
        interactionView = contentView;
        hideView = contentView.findViewById(R.id.interaction_overlay);
        timerView = contentView.findViewById(R.id.interaction_overlay_timer);
        closeView = contentView.findViewById(R.id.interaction_overlay_close);
        if (hideView != null) {
            contentView.setOnLongClickListener(new PortraitLongClickListener(this));
            hideView.setOnClickListener(new PortraitCloseClickListener(this));
            closeView.setOnClickListener(new PortraitHideViewsClickListener(this, timerView, closeView));
        }
    }

    @Override
    public void onDestroyView() {
        clearTimer.clear();
        handler.removeCallbacks(hideGuideRunnable);
        super.onDestroyView();
    }
}
