package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.ui.AbsInteractionFragment;
import com.bytedance.ies.sdk.widgets.Widget;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The interaction layer of an official room (a channel that hands over between anchors). Its
 * portrait and landscape kinds give the layout and the widgets. Its callbacks name some of the
 * layer's members otherwise; those names lead to the same members.
 */
public abstract class OfficialInteractionFragment extends AbsInteractionFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeRedirect;

    /** The layer's height once laid out. */
    public int containerHeight;
    public boolean treasureActive;
    /** The widget that holds the room's picture, whose size the layer follows. */
    public Widget containerInfo;

    public void setBottomPadding(int offset) {
        adjustBottomPanel(offset);
    }

    public void setTopPadding(int offset) {
        adjustTopPanel(offset);
    }

    public void setIllegalDialogVisible(boolean confirmed) {
        updateIllegalState(confirmed);
    }

    public boolean isInteractionAvailable() {
        return isFragmentReady();
    }

    public void logState(String stage, String info) {
        logLayoutInfo(stage, info);
    }

    public void handleCountDownEnd() {
        handleCountDownFinished();
    }

    public void setContentVisibility(int visibility) {
        if (contentView != null) {
            contentView.setVisibility(visibility);
        }
    }

    public void onViewClicked(View view) {
        onViewClick(view);
    }

    public void updateInteraction() {
        onInteractionUpdate();
    }

    public void onFragmentEvent() {
        onInteractionUpdate();
    }
}
