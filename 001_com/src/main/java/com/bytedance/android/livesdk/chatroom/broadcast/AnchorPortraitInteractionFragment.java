package com.bytedance.android.livesdk.chatroom.broadcast;

import android.os.Bundle;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.TextMessageWidget;
import com.bytedance.android.livesdk.chatroom.widget.LiveRoomUserInfoWidget;
import com.bytedance.android.livesdk.wgamex.gameinvite.WGameInviteControlWidget;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The interaction layer the anchor sees over the own broadcast in portrait: the own card (no follow
 * button), the chat list and the close button.
 */
public class AnchorPortraitInteractionFragment extends com.bytedance.android.livesdk.chatroom.ui.AbsInteractionFragment {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    protected int getLayoutId() {
        return R.layout.ttlive_fragment_portrait_interaction;
    }

    @Override
    protected void loadWidgets(Bundle savedInstanceState) {
        loadWidget(R.id.user_info_container, LiveRoomUserInfoWidget.class);
        textMessageWidget = loadWidget(R.id.text_message_widget_container, TextMessageWidget.class);
        // the room's game invites: its invite manager, the invite dialog
        widgetManager.load(new WGameInviteControlWidget());
    }
}
