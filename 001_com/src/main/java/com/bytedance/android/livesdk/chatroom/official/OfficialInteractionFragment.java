package com.bytedance.android.livesdk.chatroom.official;

import com.bytedance.android.livesdk.chatroom.ui.AbsInteractionFragment;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The interaction layer of an official room (a channel that hands over between anchors). Its
 * portrait and landscape kinds give the layout and the widgets.
 */
public abstract class OfficialInteractionFragment extends AbsInteractionFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
}
