package com.bytedance.android.livesdk.chatroom.game;

import android.os.Bundle;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.widget.LiveRoomUserInfoWidget;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A game room watched in portrait: the anchor's card, the chat list and the close button over the
 * game's picture.
 */
public class GamePortraitInteractionFragment extends GameInteractionFragment {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    protected int getLayoutId() {
        return R.layout.ttlive_fragment_portrait_interaction;
    }

    @Override
    protected void loadWidgets(Bundle savedInstanceState) {
        loadWidget(R.id.user_info_container, LiveRoomUserInfoWidget.class);
    }
}
