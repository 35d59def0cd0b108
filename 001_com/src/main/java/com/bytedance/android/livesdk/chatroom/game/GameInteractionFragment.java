package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.chatroom.ui.AbsInteractionFragment;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The interaction layer of a game room (a screen-recorded or third-party game broadcast). Its
 * portrait and landscape kinds give the layout and the widgets.
 */
public abstract class GameInteractionFragment extends AbsInteractionFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The room's audience count, as its count events tell it. */
    public int audienceCount;

    @Override
    public void onEvent(com.bytedance.android.livesdk.chatroom.event.CountEvent event) {
        super.onEvent(event);
        if (event != null && event.getValue() >= 0) {
            audienceCount = event.getValue();
        }
    }
}
