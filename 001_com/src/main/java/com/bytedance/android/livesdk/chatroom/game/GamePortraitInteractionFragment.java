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

    /** Clears the layer (the viewer watches the game alone). */
    public void closeInteraction() {
        onHideInteraction();
    }

    /** A long press brings a cleared layer back. */
    public boolean handleLongClick(android.view.View view) {
        if (!interactionShown()) {
            onShowInteraction();
            return true;
        }
        return false;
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
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(hideGuideRunnable);
        super.onDestroyView();
    }
}
